/*
 * Returns LiveStudioWatcherBottomBarManager's simple class name as a constant tag through getTag.
 */
package com.lorvedor.module.livestudio.manager;

public final class WatcherBottomBarTags {
    private static final String TAG = LiveStudioWatcherBottomBarManager.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
