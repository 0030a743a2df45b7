/*
 * Wraps the boolean result of a request; it reads false until set.
 */
package com.qz.video.bean;

import java.io.Serializable;

/**
 * A plain true/false answer.
 */
public class DataEntity implements Serializable {
    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
