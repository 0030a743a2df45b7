/*
 * Returns the simple class name of LiveStudioStreamerBottomBarManager as a constant tag string
 * through getTag.
 */
package com.lorvedor.module.livestudio.manager;

public final class StreamerBottomBarTags {
    private static final String TAG = LiveStudioStreamerBottomBarManager.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
