/*
 * Plain holder of one watch-history entry with a getter and setter per field, except thumbUrl,
 * which can be read but has no setter here.
 */
package com.qz.video.bean.video2;

import java.io.Serializable;

/**
 * A room or video the user watched; permission 7 = paid.
 */
public class MyViewedVideoEntity implements Serializable {
    private String vid;
    private String title;
    private String startTime;
    /**
     * An unset permission reads as 0, which is not the paid code.
     */
    private int permission;
    private int duration;
    /**
     * With no setter, no method of this class assigns it, and it is null on a newly built
     * instance.
     */
    private String thumbUrl;

    public String getThumbUrl() {
        return thumbUrl;
    }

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
