/*
 * Lazily created singleton, bound to the application context, that locates the log file in the
 * app's internal files directory and can delete it. The file is named by LogStatus.getLogName plus
 * ".log".
 */
package com.qz.video.utils.logger.file;

import android.content.Context;

import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.logger.util.LogStatus;

import java.io.File;

public class LogFile {

    private static final String TAG = "com.qz.video.utils.p1.b.a";

    private Context context;

    private static LogFile instance;


    /**
     * Constructor
     * @param context Context
     */
    private LogFile(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns null for a null context; otherwise the first call creates the instance, and later
     * calls return it regardless of the context passed.
     */
    public static synchronized LogFile getInstance(Context context) {
        if (context == null) {
            LogUtils.debug(TAG, "Context is null");
            return null;
        }
        if (instance == null) {
            instance = new LogFile(context);
        }
        return instance;
    }

    public boolean deleteLogFile() {
        File fileDir = context.getFilesDir();
        // File.delete returns false when the file is absent or cannot be removed.
        return new File(fileDir, LogStatus.getLogName(context) + ".log").delete();
    }

    /**
     * @return the log file, or null if it does not exist
     */
    public File getLogFile() {
        File file;
        File fileDir = context.getFilesDir();
        String fileName = LogStatus.getLogName(context) + ".log";
        file = new File(fileDir, fileName);
        return file.exists() ? file : null;
    }
}
