package com.lorvedor.module.livestudio.fragment.studio;

public final class WatcherFragmentTags {
    private static final String TAG = BaseWatcherFragment.class.getSimpleName();

    /**
     * Same string as WatcherBottomBarTags.
     */
    public static final String getTag() {
        return TAG;
    }
}
