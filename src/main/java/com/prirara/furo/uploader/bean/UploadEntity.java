package com.prirara.furo.uploader.bean;

import java.io.File;
import java.net.URLConnection;

/**
 * A file to upload. Implementations give its path as getLocalPath or getFilePath; the name and
 * mime type default to the path's file name and the type its suffix names (octet-stream when unknown).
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
        String type = getLocalPath() == null ? null : URLConnection.guessContentTypeFromName(getLocalPath());
        return type == null ? "application/octet-stream" : type;
    }
}
