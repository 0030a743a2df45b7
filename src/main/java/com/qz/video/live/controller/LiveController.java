package com.qz.video.live.controller;

/**
 * The playback state of a player screen's live stream: whether it has been started and whether it
 * is playing now. Releasing it ends both.
 */
public class LiveController {

    private boolean started;
    private boolean playing;

    public boolean isStarted() {
        return started;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Playing also marks the stream as started. */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            started = true;
        }
    }

    public void release() {
        playing = false;
        started = false;
    }
}
