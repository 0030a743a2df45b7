package com.qz.video.mvp.bean;

import java.io.Serializable;

/**
 * The content of a tease chat message.
 */
public class TeaseMessage implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
