/*
 * Stand-in for the bzcoder media picker (me.bzcoder.mediapicker), which no registry here serves.
 * The app only uses its helper that gives a video's cover: the frame at the start of the video
 * file, or null when the file has no readable frame.
 */
package me.bzcoder.mediapicker;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class SmartMediaPicker {

    public static Bitmap getVideoPhoto(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
