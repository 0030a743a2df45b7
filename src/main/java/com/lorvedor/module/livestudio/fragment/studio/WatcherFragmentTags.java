package com.lorvedor.module.livestudio.fragment.studio;

public final class WatcherFragmentTags {
    private static final String TAG = LiveStudioFragment.class.getSimpleName();

    /**
     * Tag is the simple name of the watcher's room fragment, LiveStudioFragment.
     */
    public static final String getTag() {
        return TAG;
    }
}
