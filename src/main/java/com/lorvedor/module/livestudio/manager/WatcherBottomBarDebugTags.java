/*
 * Returns LiveStudioWatcherBottomBarManager's simple class name as a constant tag, the same value
 * as WatcherBottomBarTags.
 */
package com.lorvedor.module.livestudio.manager;

public final class WatcherBottomBarDebugTags {
    private static final String TAG = LiveStudioWatcherBottomBarManager.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
