/*
 * A mutable bean for one entry of the followed-users list, filled field by field through its
 * setters and read back through matching getters. It is Serializable, and every field is a String,
 * an int or a boolean, so the whole object can go through Java serialization as is.
 */
package com.qz.video.fragment.youshou.data;

import java.io.Serializable;

/**
 * A room or video of the followed-users tab. living is true while the room is live; permission 7
 * is a paid room.
 */
public class AttentionVideoData implements Serializable {
    private String vid;
    private String name;
    private String nickname;
    private String logoUrl;
    private String thumbUrl;
    private int watchCount;
    /**
     * Defaults to 0, which is not the paid value 7, so an entry whose permission is never set
     * reads as not paid.
     */
    private int permission;
    /**
     * Defaults to false, so an entry never given a live state reads as not live.
     */
    private boolean living;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public boolean getLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }
}
