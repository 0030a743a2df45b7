package com.qz.video.base.list;

import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The paging of one list screen: pull-to-refresh asks for the first page, load-more for the page
 * at the cursor the last answer gave ("start"/"count" in the request, "next" = -1 at the end).
 * Answers go into the adapter (a refresh replaces, a load-more appends) and the screen is told
 * whether it has content, is empty or failed.
 */
public class PageDataSource<T> {

    /** The screen that loads the pages and shows the states. */
    public interface Host {
        void loadPage(Map<String, String> header);

        void showContentView();

        void showEmptyView();

        void showErrorView();

        void showNetworkErrorView();
    }

    public static final int PAGE_SIZE = 20;

    final CommonBaseRvAdapter<T> adapter;
    final RecyclerView recyclerView;
    final RefreshLayout refreshLayout;
    final RecyclerView.LayoutManager layoutManager;
    final boolean refreshEnabled;
    final boolean loadMoreEnabled;
    final boolean autoRefresh;

    private Host host;
    private int next;
    private boolean loadingMore;

    PageDataSource(ListPageBuilder<T> builder) {
        adapter = builder.adapter;
        recyclerView = builder.recyclerView;
        refreshLayout = builder.refreshLayout;
        layoutManager = builder.layoutManager;
        refreshEnabled = builder.refreshEnabled;
        loadMoreEnabled = builder.loadMoreEnabled;
        autoRefresh = builder.autoRefresh;
    }

    /** Sets up the list and the refresh layout; with auto-refresh the first page is asked at once. */
    public void attach(Host host) {
        this.host = host;
        if (recyclerView != null) {
            if (layoutManager != null) recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(refreshEnabled);
            // Load-more is offered only once a first page has said there is more.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(layout -> refresh());
            refreshLayout.setOnLoadMoreListener(layout -> loadMore());
            if (autoRefresh) refreshLayout.autoRefresh();
        } else if (autoRefresh) {
            refresh();
        }
    }

    public void refresh() {
        loadingMore = false;
        host.loadPage(header(0));
    }

    public void loadMore() {
        if (next < 0) {
            finishLoading();
            return;
        }
        loadingMore = true;
        host.loadPage(header(next));
    }

    private Map<String, String> header(int start) {
        Map<String, String> header = new HashMap<>();
        header.put("start", String.valueOf(start));
        header.put("count", String.valueOf(PAGE_SIZE));
        return header;
    }

    /** A page arrived; next is the cursor of the following page, -1 when there is none. */
    public void onPageLoaded(List<T> list, int next) {
        this.next = next;
        if (loadingMore) {
            if (list != null) adapter.addItems(list);
        } else {
            adapter.setList(list);
        }
        finishLoading();
        if (refreshLayout != null) refreshLayout.setEnableLoadMore(loadMoreEnabled && next >= 0);
        if (adapter.getItemCount() > 0) {
            host.showContentView();
        } else {
            host.showEmptyView();
        }
    }

    /** A page failed; rows already shown stay, an empty list shows the error page. */
    public void onPageFailed(boolean networkError) {
        finishLoading();
        if (adapter.getItemCount() > 0) return;
        if (networkError) {
            host.showNetworkErrorView();
        } else {
            host.showErrorView();
        }
    }

    private void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
