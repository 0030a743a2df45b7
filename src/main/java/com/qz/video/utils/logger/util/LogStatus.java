package com.qz.video.utils.logger.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the app keeps its own log files: enabled is the app's setting (LogManager.setDebug),
 * active says whether logging is running now. Both are kept in the "log_status" preferences.
 */
public class LogStatus {
    private static final String PREFS = "log_status";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean("enabled", false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("enabled", enabled).putBoolean("active", enabled).apply();
    }

    /** The log file's name (without ".log"), in files/. */
    public static String getLogName(Context context) {
        return prefs(context).getString("name", context.getPackageName());
    }

    public static boolean isActive(Context context) {
        return prefs(context).getBoolean("active", false);
    }
}
