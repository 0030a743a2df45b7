package com.qz.video.bean.search;

import java.io.Serializable;

/**
 * A room or video found by the search.
 */
public class SearchVideoEntity implements Serializable {
    private boolean living;

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }
}
