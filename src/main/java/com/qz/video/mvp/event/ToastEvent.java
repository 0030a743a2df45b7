/*
 * Holds a message text and a show flag, both public and mutable.
 */
package com.qz.video.mvp.event;

public class ToastEvent {
    public String message;
    public boolean show;

    public ToastEvent(String message, boolean show) {
        this.message = message;
        this.show = show;
    }
}
