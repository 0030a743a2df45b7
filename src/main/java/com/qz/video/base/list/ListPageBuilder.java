/*
 * Fluent collector of a list screen's parts. Each setter stores one value and returns the same
 * builder so calls chain. build then hands the whole builder to a new PageDataSource, which reads
 * the package-private fields directly.
 */
package com.qz.video.base.list;

import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Puts together the {@link PageDataSource} of a list screen. */
public class ListPageBuilder<T> {

    /**
     * Any of these stays null if its setter is not called; build checks nothing.
     */
    CommonBaseRvAdapter<T> adapter;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Refresh and load-more default to on and autoRefresh to off, unless their setters are called.
     */
    boolean refreshEnabled = true;
    boolean loadMoreEnabled = true;
    boolean autoRefresh;

    public ListPageBuilder<T> setAdapter(CommonBaseRvAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public ListPageBuilder<T> setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public ListPageBuilder<T> setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return this;
    }

    public ListPageBuilder<T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public ListPageBuilder<T> setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        return this;
    }

    public ListPageBuilder<T> setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        return this;
    }

    public ListPageBuilder<T> setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        return this;
    }

    /**
     * Each call creates a new PageDataSource from this builder.
     */
    public PageDataSource<T> build() {
        return new PageDataSource<>(this);
    }
}
