/*
 * Plain holder of one video or room on a user page that also implements the MultiItemEntity
 * interface of BaseRecyclerViewAdapterHelper, so a multi-type adapter can ask each entry for its
 * row type. Every field has a getter and a setter that only read or store it; the one derived
 * value is the item type, taken from living.
 */
package com.qz.video.bean.video2;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A video or live room on a user page; status 2 = in review, permission 7 = paid.
 */
public class UserVideoEntity implements Serializable, MultiItemEntity {
    private String vid;
    private String title;
    private String location;
    private String thumbUrl;
    private String shareUrl;
    private String startTime;
    private int permission;
    /**
     * Starts at 0, so an entry whose status was never set does not read as in review.
     */
    private int status;
    private int watchCount;
    private int duration;
    /**
     * Defaults to false, so an entry never marked living reports item type 2.
     */
    private boolean living;

    /** 1 shows the live cover, 2 a recorded video. */
    @Override
    public int getItemType() {
        // Only 1 or 2 can come back; setLiving(true) turns a type-2 entry into type 1 the next
        // time the adapter asks.
        return living ? 1 : 2;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }
}
