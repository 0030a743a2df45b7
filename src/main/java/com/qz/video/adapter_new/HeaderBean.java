/*
 * Serializable data holder for one slider banner. Each field is read and written only through its
 * own getter and setter, with no checks, so a null thumb, title or url passes through unchanged.
 */
package com.qz.video.adapter_new;

import java.io.Serializable;

/**
 * A banner of a header slider: its image, title, target url and type; share adds the share button.
 */
public class HeaderBean implements Serializable {
    private String thumb;
    private String title;
    private String url;
    /**
     * Defaults to 0 when setType is never called.
     */
    private int type;
    /**
     * Defaults to false, so a banner built without setShare gets no share button.
     */
    private boolean share;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }
}
