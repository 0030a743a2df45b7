/*
 * Holds one long id, read and written through a plain getter and setter.
 */
package com.qz.video.bean.socket;

import java.io.Serializable;

/**
 * A comment of a room.
 */
public class NewComment implements Serializable {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
