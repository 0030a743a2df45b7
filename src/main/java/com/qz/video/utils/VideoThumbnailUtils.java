package com.qz.video.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.util.HashMap;

/**
 * A still of a video (a local path or an http(s) URL), sized like MediaStore thumbnails: kind
 * MINI_KIND (1) keeps the aspect with the longer side at most 512 px, MICRO_KIND (3) is a 96 px
 * square. Returns null when the video cannot be read. Blocks while it reads: call it off the UI
 * thread.
 */
public class VideoThumbnailUtils {
    private static final int MINI_MAX_SIDE = 512;
    private static final int MICRO_SIDE = 96;

    public static Bitmap createThumbnail(String path, int kind) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            frame = retriever.getFrameAtTime(-1);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) {
            return null;
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            return ThumbnailUtils.extractThumbnail(frame, MICRO_SIDE, MICRO_SIDE, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        int longer = Math.max(frame.getWidth(), frame.getHeight());
        if (longer <= MINI_MAX_SIDE) {
            return frame;
        }
        float scale = MINI_MAX_SIDE / (float) longer;
        Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale), Math.round(frame.getHeight() * scale), true);
        if (scaled != frame) {
            frame.recycle();
        }
        return scaled;
    }
}
