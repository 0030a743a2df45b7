/*
 * Mutable holder of one live room's id, host names, cover, distance and counters, with a plain
 * getter and setter per field and no checks.
 */
package com.qz.video.bean;

import java.io.Serializable;

/**
 * A live room near the viewer; distance in metres, living 1 = live now.
 */
public class VideoInfoEntity implements Serializable {
    private String vid;
    private String name;
    private String nickname;
    private String thumb;
    /**
     * Whole metres as an int; 0 is both the default and a possible real distance.
     */
    private int distance;
    /**
     * An int flag rather than a boolean; only 1 is given a meaning, and the default is 0.
     */
    private int living;
    /**
     * An int code, not a boolean; this class gives its values no meaning.
     */
    private int vip;
    /**
     * Viewers in the room now; the default 0 cannot be told apart from an empty room.
     */
    private int watching_count;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getLiving() {
        return living;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getWatching_count() {
        return watching_count;
    }

    public void setWatching_count(int watching_count) {
        this.watching_count = watching_count;
    }
}
