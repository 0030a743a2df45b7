package com.qz.video.live.stream.frame;

/**
 * Gets each processed video frame as a texture: its format, size, rotation, timestamp (ms) and
 * texture id.
 */
public interface FrameCallback {
    void onFrame(int format, int width, int height, int rotation, long timestampMs, int textureId);
}
