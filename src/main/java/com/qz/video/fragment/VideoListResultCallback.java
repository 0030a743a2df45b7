package com.qz.video.fragment;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin one-argument callback that passes its argument to onVideosRemoved; the argument must be an
 * ArrayList or the cast throws. It always returns null.
 */
public final class VideoListResultCallback implements Function1 {
    public final CategoryVideoListFragment fragment;

    public VideoListResultCallback(CategoryVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        fragment.onVideosRemoved((ArrayList) p1);
        return null;
    }
}
