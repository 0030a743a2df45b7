package com.qz.video.bean;

import java.io.Serializable;

/**
 * The "show more replies" row of a comment list; count is the number still hidden.
 */
public class LoadMoreBean implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
