package com.qz.video.utils;

import android.content.Context;

import com.brivatix.common.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * The app's file locations: cache directories under the app's storage, the names of bundled and
 * shared image files (relative to the files directory), and the file helpers the settings screen
 * uses to measure and clear the caches.
 */
public final class FileConstants {

    /** Names relative to the app's files directory. */
    public static final String CACHE_DIR = "cache";
    public static final String SHARE_IMAGE_NAME = "share_image.jpg";
    public static final String DEFAULT_SHARE_IMAGE = "default_share_image.png";
    public static final String SHARE_ICON_FILE = "share_icon.png";
    public static final String SHARE_LOGO_PATH = "share_logo.png";
    public static final String UNKNOWN_IMAGE = "unknown_image.png";
    public static final String DEFAULT_THUMB = "default_thumb.jpg";
    /** Assets copied into the files directory on start. */
    public static final String xlDegFileName = "xl_deg.dat";
    public static final String mp4ParserFileName = "isoparser-default.properties";

    /** Absolute directories, under the app's external (else internal) files directory. */
    public static final String dir;
    public static final String cachePath;
    public static final String IMAGE_DIR;
    public static final String IMAGE_CACHE_DIR;
    public static final String AVATAR_CACHE_DIR;

    static {
        Context context = com.qz.video.app.YZBApplication.getInstance();
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        dir = base.getAbsolutePath();
        cachePath = context.getCacheDir().getAbsolutePath();
        IMAGE_DIR = dir + File.separator + "image";
        IMAGE_CACHE_DIR = cachePath + File.separator + "image";
        AVATAR_CACHE_DIR = cachePath + File.separator + "avatar";
    }

    private FileConstants() {
    }

    /** Creates the directories. */
    public static void init() {
        for (String path : new String[]{dir, IMAGE_DIR, IMAGE_CACHE_DIR, AVATAR_CACHE_DIR}) {
            File file = new File(path);
            if (!file.exists() && !file.mkdirs()) {
                LogUtils.error("FileConstants", "cannot create " + path);
            }
        }
    }

    /** Copies a bundled asset to {@code destPath}; a missing asset is only logged. */
    public static void copyFile(Context context, String assetName, String destPath) {
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtils.error("FileConstants", "copy " + assetName + ": " + e.getMessage());
        }
    }

    /** Deletes a file, or a directory with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        if (!file.delete()) {
            LogUtils.error("FileConstants", "cannot delete " + file);
        }
    }

    /** The total size of the directories, as "0B", "12.3KB", "4.5MB" or "1.2GB". */
    public static String getDirsSize(String... paths) {
        long size = 0;
        for (String path : paths) {
            size += sizeOf(new File(path));
        }
        return formatSize(size);
    }

    static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        if (bytes < 1024L * 1024 * 1024) return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024));
        return String.format(Locale.US, "%.1fGB", bytes / (1024f * 1024 * 1024));
    }
}
