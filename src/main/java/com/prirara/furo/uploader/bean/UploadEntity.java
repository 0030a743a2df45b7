package com.prirara.furo.uploader.bean;

import java.io.File;

/**
 * A file to upload. Implementations give its path as getLocalPath or getFilePath; the name and
 * mime type default to the path's file name and "unknown" (null).
 */
public interface UploadEntity {
    default String getFilePath() {
        return null;
    }

    default String getLocalPath() {
        return getFilePath();
    }

    default String getUploadFileName() {
        String path = getLocalPath();
        return path == null ? null : new File(path).getName();
    }

    default String getMimeType() {
        return null;
    }
}
