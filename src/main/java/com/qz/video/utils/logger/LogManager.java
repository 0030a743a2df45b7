/*
 * Keeps the application context passed to init and uses it to switch the app's file logging on or
 * off and to ask LogProcessor to process the log. Before init, setDebug is ignored, and trimLogs
 * logs an error and returns.
 */
package com.qz.video.utils.logger;

import android.content.Context;

import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.logger.core.LogProcessor;
import com.qz.video.utils.logger.util.LogStatus;

public class LogManager {

    private static final String TAG = "a";


    private static Context appContext;


    private static boolean initialized = false;

    public static void init(Context context) {

        if (context == null) {
            return;
        }
        // Only the first non-null context is kept; later calls are no-ops, even with a different
        // context.
        if (initialized) {
            return;
        }

        appContext = context;
        initialized = true;
    }

    /** Turns the app's own log files on or off; ignored before init(). */
    public static void setDebug(boolean debug) {
        if (appContext != null) {
            LogStatus.setEnabled(appContext, debug);
        }
    }

    public static void trimLogs(boolean notifyLogChanged) {

        if (appContext == null) {
            LogUtils.error(TAG, "please check if init() or not");
            return;
        }

        if (!LogStatus.isEnabled(appContext)) {
            return;
        }

        boolean status = LogStatus.isActive(appContext);
        // With notifyLogChanged set, processing runs only while LogStatus reports the log as
        // active.
        if (notifyLogChanged && !status) {
            return;
        }

        LogProcessor.getInstance(appContext).process(false);
    }
}
