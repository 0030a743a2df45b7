/*
 * List activity built on PullToLoadView: setupRecyclerView looks the view up in the layout, takes
 * its empty view, tracks scroll position, and routes pull-to-refresh to loadData(false) and
 * load-more to loadData(true), with the inherited loading flag reported back to the view. After
 * each load the subclass calls onLoadFinished or onLoadError, which clear loading, end the pull
 * animation and choose between the list and the empty view by counting adapter items minus
 * headers.
 */
package com.qz.video.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.view.recycler.PullToLoadCallback;
import com.qz.video.view.recycler.PullToLoadView;
import com.rose.lily.R;

public abstract class BaseRvcActivity extends AbstractListActivity {


    protected PullToLoadView pullLoadView;

    @Override
    public void setupRecyclerView() {
        // The content view holding pull_load_view must already be set, otherwise this lookup
        // returns null and the next line fails.
        pullLoadView = findViewById(R.id.pull_load_view);
        emptyView = pullLoadView.getEmptyView();
        pullLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 是否到顶部
             */
            boolean atTop;
            /**
             * 是否到底部
             */
            boolean atBottom;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是 RecyclerView 的状态 是空闲 才继续
                    if (atTop) {
                        if (tapTopView != null && tapTopEnabled) {
                            tapTopView.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = -1;
                int lastVisibleItemPosition = -1;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Layout managers other than these two leave both positions at -1, so atTop stays
                // false.
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager linearLayoutManager = (GridLayoutManager) layoutManager;
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                }
                atTop = (firstVisibleItemPosition == 0);
                // The adapter must be set. With an empty adapter no item is visible, so -1 equals
                // 0 - 1 and atBottom becomes true.
                atBottom = (lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1);
            }
        });
        pullLoadView.getRecyclerView().setOnTouchListener(touchListener);
        //过渡动画
        pullLoadView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        //优化
        pullLoadView.getRecyclerView().setHasFixedSize(true);
        pullLoadView.setRefreshEnabled(true);
        //距离尾部多少个距离就开始加载
        pullLoadView.setLoadMoreOffset(4);
        //设置回调
        pullLoadView.setPullCallback(new PullToLoadCallback() {
            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public boolean isLoading() {
                // onLoadFinished and onLoadError are the places here that set this back to false.
                return loading;
            }

            @Override
            public void onLoadMore() {
                loadData(true);
            }

            @Override
            public boolean needTopCover() {
                return false;
            }
        });
        //设置支持下拉刷新和加载更多
        setPullEnabled(true);
    }

    @Override
    protected void scrollToTop() {
        if (pullLoadView != null) pullLoadView.getRecyclerView().scrollToPosition(0);
    }

    /**
     * 用于判断列表是否为空,可视需求考虑是否重写
     *
     * @return 是否为空
     */
    protected boolean isListEmpty() {
        int listCount = 0;
        if (pullLoadView != null && pullLoadView.getRecyclerView().getAdapter() != null) {
            // Example: 5 adapter items with 1 header gives 4 rows, so not empty; a header-only
            // list counts 0 and is empty, as is a missing adapter.
            listCount = pullLoadView.getRecyclerView().getAdapter().getItemCount() - pullLoadView.getHeaderCount();
        }
        return listCount == 0;
    }

    protected void onLoadFinished(int page) {
        // Cleared before the null check so later pulls are not blocked even without the view.
        loading = false;
        if (pullLoadView == null) return;
        pullLoadView.completeLoad();

        if (isListEmpty()) {
            // A list that has headers but no rows keeps its headers instead of showing the no-data
            // empty view.
            if (pullLoadView.getHeaderCount() == 0) {
                showEmptyView(1, getString(R.string.empty_no_data_title));
            }
        } else {
            hideEmptyView();
            if (page == 0) {
                pullLoadView.onFirstPageLoaded();
            }
        }
    }

    protected void onLoadError(String errorMsg) {
        loading = false;
        if (pullLoadView != null) {
            pullLoadView.completeLoad();
        }
        // If rows are already shown, an error leaves them in place and shows no empty view.
        if (isListEmpty()) {
            showEmptyView(4, getString(R.string.msg_network_bad_check_click_retry));
        }
    }

    protected void setPullEnabled(boolean enable) {
        // No effect until setupRecyclerView has assigned pullLoadView.
        if (pullLoadView != null) {
            pullLoadView.setRefreshEnabled(enable);
        }
    }

}
