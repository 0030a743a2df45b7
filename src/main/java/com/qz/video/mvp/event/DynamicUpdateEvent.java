package com.qz.video.mvp.event;

/**
 * Posted when a post's like or reply count changed on its detail page, so the lists update the
 * row at position (and check its tid).
 */
public class DynamicUpdateEvent {
    public int position;
    public int likes;
    public int replies;
    public int tid;
    public boolean liked;

    public DynamicUpdateEvent(int position, boolean liked, int likes, int replies, int tid) {
        this.position = position;
        this.liked = liked;
        this.likes = likes;
        this.replies = replies;
        this.tid = tid;
    }
}
