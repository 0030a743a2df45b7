package com.qz.video.bean;

import java.io.Serializable;

/**
 * An avatar image of the avatar picker. type 0 is an image, 1 the "add" tile; auditStatus 0 = in
 * review, 1 = passed, other = refused; active marks the avatar in use.
 */
public class TypeImageInfo implements Serializable {
    private int id;
    private int type;
    private String avatarUrl;
    private int auditStatus;
    private boolean active;

    public TypeImageInfo() {
    }

    public TypeImageInfo(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /** A picked local image, shown until it is uploaded. */
    public void seturl(String url) {
        this.avatarUrl = url;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
