package com.qz.video.bean;

import java.io.Serializable;

/**
 * The answer to a like: the new number of likes.
 */
public class LikeEntity implements Serializable {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
