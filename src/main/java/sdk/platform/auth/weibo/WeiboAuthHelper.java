package sdk.platform.auth.weibo;

import android.app.Activity;
import android.content.Intent;

import lib.common.sdk.listener.AuthListener;

/**
 * Sign-in with Weibo. This build has no Weibo SDK (and no Weibo app key), so a sign-in cannot
 * start: the listener gets onError at once. The SSO handler takes the Weibo app's answer that the
 * login screen forwards from onActivityResult; with no sign-in under way there is none to take.
 */
public class WeiboAuthHelper {
    private static final SsoHandler SSO_HANDLER = new SsoHandler();
    private final Activity activity;

    public WeiboAuthHelper(Activity activity) {
        this.activity = activity;
    }

    public static SsoHandler getSsoHandler() {
        return SSO_HANDLER;
    }

    public void login(AuthListener listener) {
        listener.onError();
    }

    public void release() {
        SSO_HANDLER.pending = null;
    }

    public static class SsoHandler {
        private AuthListener pending;

        public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
            AuthListener listener = pending;
            pending = null;
            if (listener == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                listener.onComplete(data.getExtras());
            } else {
                listener.onCancel();
            }
        }
    }
}
