/*
 * Immutable event holding a single millisecond value, set at construction and read through
 * getTimeMillis.
 */
package com.qz.video.mvp.event;

public final class TimeEvent {
    private final long timeMillis;

    public TimeEvent(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public final long getTimeMillis() {
        return this.timeMillis;
    }
}
