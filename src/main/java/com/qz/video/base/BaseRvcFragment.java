/*
 * Fragment counterpart of the pull-to-load list: unlike the activity version it does not look
 * pullLoadView up, so a subclass must assign it before calling setupRecyclerView. Its scroll
 * listener also pauses Glide image requests while the user drags and resumes them once the list is
 * idle. onLoadFinished and onLoadError return early when the fragment is not added and print,
 * rather than throw, any exception, so a load result arriving after detach is dropped.
 */
package com.qz.video.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qz.video.view.recycler.PullToLoadCallback;
import com.qz.video.view.recycler.PullToLoadView;
import com.rose.lily.R;

public abstract class BaseRvcFragment extends AbstractListFragment {

    protected PullToLoadView pullLoadView;

    @Override
    public void setupRecyclerView() {
        // getView() is null until onCreateView has returned; then tapTopView is null and the
        // tap-top hiding below is skipped.
        tapTopView = getView() == null ? null : getView().findViewById(R.id.tap_top_iv);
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
                // A fling after a drag reaches SETTLING, which matches neither branch, so requests
                // stay paused until the list is idle: drag pauses, fling keeps them paused, idle
                // resumes.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (activity != null && !activity.isFinishing()) {
                        Glide.with(activity).pauseRequests();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {//判断是 RecyclerView 的状态 是空闲 才继续
                    if (activity != null && !activity.isFinishing()) {
                        Glide.with(activity).resumeRequests();
                    }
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
                // Positions stay -1 for other layout managers, which keeps atTop false.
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
                // Needs an adapter; when it holds no items, -1 equals 0 - 1 and atBottom is true.
                atBottom = (lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1);
            }
        });
        emptyView = pullLoadView.getEmptyView();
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
                return loading;
            }

            @Override
            public void onLoadMore() {
                // Load-more passes true and refresh passes false, the only distinction loadData
                // receives.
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
    protected boolean isListEmpty() {
        int listCount = 0;
        // Also tolerates a null RecyclerView, which the activity version does not check.
        if (pullLoadView != null && pullLoadView.getRecyclerView() != null && pullLoadView.getRecyclerView().getAdapter() != null) {
            listCount = pullLoadView.getRecyclerView().getAdapter().getItemCount() - pullLoadView.getHeaderCount();
        }
        return listCount == 0;
    }

    @Override
    protected void scrollToTop() {
        if (pullLoadView != null) {
            pullLoadView.getRecyclerView().scrollToPosition(0);
        }
    }

    protected void onLoadFinished(int page) {
        try {
            // Returning here also leaves loading unchanged, since the flag is cleared only past
            // this check.
            if (!isAdded()) return;
            loading = false;
            if (pullLoadView == null) return;
            pullLoadView.completeLoad();

            if (isListEmpty()) {
                // Unlike the activity version this shows the empty view even when headers are
                // present, using the empty_title string.
                showEmptyView(1, getString(R.string.empty_title));
            } else {
                hideEmptyView();
                if (page == 0) {
                    pullLoadView.onFirstPageLoaded();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onLoadError(String errorMsg) {
        try {
            if (!isAdded()) return;
            loading = false;

            if (pullLoadView != null) {
                pullLoadView.completeLoad();
            }
            // The retry empty view appears only when no rows are shown; an error after rows have
            // loaded leaves them visible.
            if (isListEmpty()) {
                showEmptyView(4, getString(R.string.msg_network_bad_check_click_retry));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setPullEnabled(boolean enable) {
        // Does nothing while pullLoadView is still null.
        if (pullLoadView != null) {
            pullLoadView.setRefreshEnabled(enable);
        }
    }
}
