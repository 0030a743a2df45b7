package sdk.platform.auth.qq;

import android.app.Activity;
import android.content.Context;

import lib.common.sdk.listener.AuthListener;

/**
 * Sign-in with QQ. This build has no QQ SDK (and no QQ app id), so a sign-in cannot start: the
 * listener gets onError at once and the login screen shows its QQ error.
 */
public class QqAuthHelper {
    private final Context context;

    public QqAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void login(Activity activity, AuthListener listener) {
        listener.onError();
    }

    public void release() {
    }
}
