/*
 * A single-field holder whose liveSchedType is read and written only through the getter and setter
 * below.
 */
package com.qz.video.mvp.bean;

import java.io.Serializable;

/**
 * Which streaming service rooms use ("trtc", "kls" ...).
 */
public class LiveType implements Serializable {
    private String liveSchedType;

    public String getLiveSchedType() {
        return liveSchedType;
    }

    public void setLiveSchedType(String liveSchedType) {
        this.liveSchedType = liveSchedType;
    }
}
