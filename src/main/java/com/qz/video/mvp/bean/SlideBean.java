package com.qz.video.mvp.bean;

import java.io.Serializable;

/**
 * A true/false answer of the swipe and block requests.
 */
public class SlideBean implements Serializable {
    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
