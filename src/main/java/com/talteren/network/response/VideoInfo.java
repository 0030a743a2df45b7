/*
 * Holds one home-list card in private fields behind plain getters and setters, with no checks or
 * derived values, and is Serializable so it can be passed as written.
 */
package com.talteren.network.response;

import java.io.Serializable;

/**
 * A live or video card of the home lists. permission 7 = paid; rpEtime > 0 = a popular red
 * envelope is running; recommendType 2/3 pick the recommend tag style.
 */
public class VideoInfo implements Serializable {
    private String vid;
    private String title;
    private String thumb;
    private String nickName;
    /**
     * An int, so the watch count tops out at Integer.MAX_VALUE; it is 0 when never set.
     */
    private int watchCount;
    /**
     * Defaults to 0, which is not the paid value 7, so a card whose permission was never set
     * counts as not paid.
     */
    private int permission;
    /**
     * Defaults to 0, so by the rule above a card that was never given a time shows no running red
     * envelope, while any value from 1 up counts as running.
     */
    private long rpEtime;
    /**
     * Defaults to 0, which is neither 2 nor 3, so an unset card picks neither recommend tag style.
     */
    private int recommendType;
    private String recommendName;
    private boolean living;
    private boolean pk;
    private boolean soloWaiting;
    private boolean horizontal;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
        // Stores the value as given with no range check, so any int other than 7 means not paid.
        this.permission = permission;
    }

    public long getRpEtime() {
        return rpEtime;
    }

    public void setRpEtime(long rpEtime) {
        this.rpEtime = rpEtime;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public boolean isPk() {
        return pk;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    public boolean isSoloWaiting() {
        return soloWaiting;
    }

    public void setSoloWaiting(boolean soloWaiting) {
        this.soloWaiting = soloWaiting;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }
}
