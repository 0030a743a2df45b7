/*
 * Stores a title and an icon address as two strings with plain accessors.
 */
package com.qz.video.bean.pay;

import java.io.Serializable;

/**
 * Another way to pay, opened as a web page.
 */
public class OtherPayEntity implements Serializable {
    private String title;
    /**
     * The snake_case name carries into the accessor names getIcon_url and setIcon_url.
     */
    private String icon_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
}
