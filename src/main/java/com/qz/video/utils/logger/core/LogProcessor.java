package com.qz.video.utils.logger.core;

import android.content.Context;

import com.qz.video.utils.logger.file.LogFile;

import java.io.File;

/**
 * Trims the app's log file (LogFile): it is deleted once it grows past 2 MB, or at once when
 * asked to clear.
 */
public class LogProcessor {
    private static final long MAX_SIZE = 2L * 1024 * 1024;
    private static LogProcessor instance;
    private final Context context;

    private LogProcessor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LogProcessor getInstance(Context context) {
        if (instance == null) {
            instance = new LogProcessor(context);
        }
        return instance;
    }

    public void process(boolean clear) {
        LogFile logFile = LogFile.getInstance(context);
        File file = logFile.getLogFile();
        if (file != null && (clear || file.length() > MAX_SIZE)) {
            logFile.deleteLogFile();
        }
    }
}
