package com.prirara.furo.uploader;

/**
 * Entry point of the uploader: the one upload manager of the app.
 */
public final class UploadClient {

    private static final UploadClient INSTANCE = new UploadClient();

    private UploadClient() {
    }

    public static UploadClient getInstance() {
        return INSTANCE;
    }

    public UploadManager getUploadManager() {
        return UploadManager.Companion.getInstance();
    }
}
