/*
 * Stores one local video's fields as values set by a caller, with a plain getter and setter for
 * each.
 */
package com.qz.video.bean.solo;

import java.io.Serializable;

/**
 * A video on the device: its media id, name, file, first-frame image and length in ms.
 */
public class LocalVideoEntity implements Serializable {
    /**
     * _id keeps its underscore in get_id and set_id.
     */
    private int _id;
    /**
     * duration is an int, so a length in milliseconds fits up to about 24.8 days before overflow.
     */
    private int duration;
    private String displayName;
    private String filePath;
    /**
     * logo is stored as given; this class does not produce or check the image.
     */
    private String logo;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
