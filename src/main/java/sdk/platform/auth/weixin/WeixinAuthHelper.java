package sdk.platform.auth.weixin;

import android.content.Context;

import lib.common.sdk.listener.AuthListener;

/**
 * Sign-in with WeChat. The login screen keeps it hidden and this build has no WeChat app id or
 * entry screen for the answer, so a sign-in cannot start: the listener gets onError at once.
 */
public class WeixinAuthHelper {
    private final Context context;

    public WeixinAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void login(AuthListener listener) {
        listener.onError();
    }

    public void release() {
    }
}
