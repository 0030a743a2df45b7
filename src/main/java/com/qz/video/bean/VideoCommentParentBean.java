/*
 * Holds one comment with getters but no setters and no constructor, so its private fields can only
 * be filled by reflection or serialization.
 */
package com.qz.video.bean;

import java.io.Serializable;

/**
 * A comment on a short video.
 */
public class VideoCommentParentBean implements Serializable {
    private String commentId;
    private String content;
    /** When it was written, in ms. */
    private long time;
    private String name;
    private String nickname;
    private String logoUrl;
    /**
     * Plain int counters; the replies themselves are not held in this object.
     */
    private int likeCount;
    private int replyCount;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
