package com.qz.video.view.recycler;

/**
 * The list screen's side of a {@link PullToLoadView}.
 */
public interface PullToLoadCallback {

    /** A pull-down refresh, or the first load. */
    void onRefresh();

    /** The list was scrolled near its end. */
    void onLoadMore();

    /** True while a request is running; no further load starts then. */
    boolean isLoading();

    /** Whether the first load covers the list with a loading page. */
    default boolean needTopCover() {
        return false;
    }

    /** True once every item is loaded; no load-more is asked for then. */
    default boolean hasLoadedAllItems() {
        return false;
    }
}
