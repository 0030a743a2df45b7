/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served here): it
 * tracks the one player that is playing, so releasing all videos or pausing reaches it, and
 * resuming starts the paused one again.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer sCurrent;
    private static StandardGSYVideoPlayer sPaused;

    public static void setCurrent(StandardGSYVideoPlayer player) {
        if (sCurrent != null && sCurrent != player) {
            sCurrent.release();
        }
        sCurrent = player;
    }

    public static void clearCurrent(StandardGSYVideoPlayer player) {
        if (sCurrent == player) {
            sCurrent = null;
        }
        if (sPaused == player) {
            sPaused = null;
        }
    }

    public static void releaseAllVideos() {
        if (sCurrent != null) {
            sCurrent.release();
        }
    }

    public static void onPause() {
        StandardGSYVideoPlayer player = sCurrent;
        releaseAllVideos();
        sPaused = player;
    }

    public static void onResume() {
        if (sPaused != null) {
            sPaused.startPlayLogic();
            sPaused = null;
        }
    }
}
