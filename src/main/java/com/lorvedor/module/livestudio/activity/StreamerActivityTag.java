/*
 * Computes the simple class name of StreamerActivity once, at class load, and returns it as a tag.
 */
package com.lorvedor.module.livestudio.activity;

public final class StreamerActivityTag {
    private static final String TAG = StreamerActivity.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
