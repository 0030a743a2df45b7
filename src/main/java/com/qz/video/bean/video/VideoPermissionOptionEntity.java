/*
 * Pairs a permission type code with the title shown for it; the helper in this package fills the
 * title from string resources, and both fields stay changeable through setters.
 */
package com.qz.video.bean.video;

import java.io.Serializable;

/**
 * A room permission the anchor can pick: its type and title.
 */
public class VideoPermissionOptionEntity implements Serializable {
    private int type;
    private String title;

    public VideoPermissionOptionEntity(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
