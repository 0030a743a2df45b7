/*
 * Stand-in for the keyboard helper library (com.keyboard.utils), which no registry here serves.
 * Written from the app's one call: init keeps the application context and the debug flag that
 * the splash hands it; nothing else of the library is used.
 */
package com.keyboard.utils;

import android.content.Context;

public class KeyboardUtils {
    private static Context appContext;
    private static boolean debug;

    public static void init(Context context, boolean debugMode) {
        appContext = context.getApplicationContext();
        debug = debugMode;
    }
}
