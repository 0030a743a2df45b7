package lib.common.core.launch;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app link that opened the app and waits for the home screen (an oupai:// URL kept in the
 * preferences): launch keeps one ("" clears it), readPending reads it, "" when there is none.
 */
public class LaunchIntentHelper {
    private static final String PREFS = "launch_intent";
    private static final String KEY_PENDING = "pending_url";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static CharSequence readPending(Context context) {
        return prefs(context).getString(KEY_PENDING, "");
    }

    public static void launch(Context context, String url) {
        prefs(context).edit().putString(KEY_PENDING, url == null ? "" : url).apply();
    }
}
