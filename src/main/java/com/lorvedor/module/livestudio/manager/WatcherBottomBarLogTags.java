/*
 * Returns LiveStudioWatcherBottomBarManager's simple class name as a constant tag, the same value
 * as WatcherBottomBarDebugTags.
 */
package com.lorvedor.module.livestudio.manager;

public final class WatcherBottomBarLogTags {
    private static final String TAG = LiveStudioWatcherBottomBarManager.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
