/*
 * Sets the status bar colour of an activity's window; an activity without a window is left
 * unchanged.
 */
package com.qz.video.utils;

import android.app.Activity;
import android.view.Window;

/** The status bar colour of a screen. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (window != null) window.setStatusBarColor(color);
    }
}
