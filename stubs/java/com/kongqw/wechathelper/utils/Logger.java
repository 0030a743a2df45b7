/*
 * Stand-in for the kongqw WeChat helper's log (not served here): error lines under the helper's
 * tag, written only while the helper's debug switch is on.
 */
package com.kongqw.wechathelper.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "WeChatHelper";
    private static volatile boolean sEnabled = true;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void e(String message) {
        if (sEnabled) {
            Log.e(TAG, String.valueOf(message));
        }
    }
}
