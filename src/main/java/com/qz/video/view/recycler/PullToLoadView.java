package com.qz.video.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qz.video.view.EmptyView;

/**
 * A list with pull-down refresh and load-more: a RecyclerView in a SwipeRefreshLayout with an
 * {@link EmptyView} over it. Scrolling within {@code loadMoreOffset} items of the end asks the
 * callback for the next page, unless it is loading or the last page was reached.
 */
public class PullToLoadView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final EmptyView emptyView;
    private PullToLoadCallback callback;
    private int loadMoreOffset = 1;
    private int headerCount;
    private boolean noMoreData;

    public PullToLoadView(Context context) {
        this(context, null);
    }

    public PullToLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new EmptyView(context);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (callback == null || callback.isLoading()) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            noMoreData = false;
            callback.onRefresh();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy <= 0 || callback == null || noMoreData || callback.isLoading() || callback.hasLoadedAllItems()) return;
                RecyclerView.Adapter<?> adapter = rv.getAdapter();
                if (adapter == null) return;
                if (lastVisiblePosition() >= adapter.getItemCount() - 1 - loadMoreOffset) {
                    callback.onLoadMore();
                }
            }
        });
    }

    private int lastVisiblePosition() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return -1;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    public void setPullCallback(PullToLoadCallback callback) {
        this.callback = callback;
    }

    public void setRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void showRefreshing() { swipeRefreshLayout.setRefreshing(true); }

    /** How many items before the end the next page is asked for. */
    public void setLoadMoreOffset(int offset) {
        loadMoreOffset = Math.max(0, offset);
    }

    public int getHeaderCount() {
        return headerCount;
    }

    /** Header rows that are not items; a list of headers only counts as empty. */
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /** Loads the first page, showing the refresh spinner (and the loading page if asked for). */
    public void refresh() {
        if (callback == null) return;
        noMoreData = false;
        swipeRefreshLayout.setRefreshing(true);
        if (callback.needTopCover()) {
            emptyView.showLoading();
        }
        callback.onRefresh();
    }

    /** Ends the running refresh or load-more. */
    public void completeLoad() {
        swipeRefreshLayout.setRefreshing(false);
        if (emptyView.getVisibility() == VISIBLE && callback != null && callback.needTopCover()) {
            emptyView.hide();
        }
    }

    /** A first page arrived: later pages may be loaded again. */
    public void onFirstPageLoaded() {
        noMoreData = false;
    }

    /** The last page was loaded: no more load-more requests. */
    public void showNoMoreData() {
        noMoreData = true;
    }

    /** Whether a further page may be asked for. */
    public void setHasMore(boolean hasMore) {
        noMoreData = !hasMore;
    }
}
