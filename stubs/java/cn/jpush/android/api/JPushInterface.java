/*
 * Stand-in for JPush (cn.jpush.android.api), the push service, which no registry here serves and
 * which these machines cannot reach. A plain stand-in: the device never gets a registration id
 * (empty), and setting an alias answers, on the main thread, JPush's code 6012 while push is
 * stopped and its timeout code 6002 otherwise.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    private static final int ERROR_TIMEOUT = 6002;
    private static final int ERROR_PUSH_STOPPED = 6012;
    private static volatile boolean sDebugMode;
    private static volatile boolean sStopped;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sStopped = false;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        final int code = sStopped ? ERROR_PUSH_STOPPED : ERROR_TIMEOUT;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, alias, null);
                }
            });
        }
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
