package com.qz.video.bean;

import java.io.Serializable;

/**
 * The answer to liking a short video.
 */
public class LikeShortVideoResponse implements Serializable {
    /** Whether the viewer likes it now. */
    private boolean liked;
    private int likeCount;

    public boolean isLiked() {
        return liked;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
