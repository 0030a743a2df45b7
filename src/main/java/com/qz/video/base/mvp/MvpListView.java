package com.qz.video.base.mvp;

/**
 * The view side of an MVP list screen.
 */
public interface MvpListView {
}
