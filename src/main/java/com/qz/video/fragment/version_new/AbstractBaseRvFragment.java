/*
 * Base for pull-to-refresh, load-more list screens built on AbstractBaseFragment. initViews
 * configures the PullToLoadView and connects its refresh, load-more and empty-view taps to
 * loadData. Subclasses extend loadData to send a request, then call onRequestSuccess or
 * onRequestFailed, which clear the loading flag and switch between list, empty and network-error
 * states. The page and loading fields carry paging state between these calls.
 */
package com.qz.video.fragment.version_new;

import android.app.Activity;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talteren.network.bean.UserEntity;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.view.EmptyView;
import com.qz.video.view.recycler.PullToLoadView;
import com.qz.video.view.recycler.PullToLoadCallback;
import com.rose.lily.R;

import java.util.List;

/**
 * @Description: 封装了下拉刷新上拉加载基类
 */
public abstract class AbstractBaseRvFragment extends AbstractBaseFragment {
    @BindView(R.id.pull_load_view)
    protected PullToLoadView mPullToLoadView;
    //分页 当前数量
    protected int page;
    protected boolean loading;
    protected EmptyView emptyView;

    @Override
    protected void initData() {
        // Runs once, right after initViews, so the first load uses the configured view.
        loadData(false);
    }

    @Override
    @CallSuper
    protected void initViews() {
        //空白展位图监听
        emptyView = mPullToLoadView.getEmptyView();
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(false);
                }
            });
        }

        // Glide requests are paused while the user drags and resumed when scrolling stops; the
        // activity is checked because the listener can fire while it is finishing.
        mPullToLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (null != activity && !activity.isFinishing()) Glide.with(activity).resumeRequests();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (null != activity && !activity.isFinishing()) Glide.with(activity).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mPullToLoadView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        // 保持mRecyclerView的大小是固定的，不会因数据改变而变化
        mPullToLoadView.getRecyclerView().setHasFixedSize(true);
        // 设置线性布局
        mPullToLoadView.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        mPullToLoadView.setRefreshEnabled(true);
        // Load-more fires when the list scrolls within 4 items of its end.
        mPullToLoadView.setLoadMoreOffset(4);
        mPullToLoadView.setPullCallback(new PullToLoadCallback() {
            @Override
            public void onLoadMore() {
                loadData(true);
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public boolean hasLoadedAllItems() {
                // Always false, so load-more never stops by itself; the end is shown only through
                // showNoMoreData when next is 0.
                return false;
            }
        });
        setPullEnabled(true);
    }

    protected void setPullEnabled(boolean enabled) {
        if (mPullToLoadView != null) {
            mPullToLoadView.setRefreshEnabled(enabled);
        }
    }

    protected void hideEmptyView() {
        if (emptyView != null) {
            emptyView.hide();
        }
    }

    protected boolean isListEmpty() {
        int adapterItemCount = 0;
        if (mPullToLoadView != null && mPullToLoadView.getRecyclerView() != null && mPullToLoadView.getRecyclerView().getAdapter() != null) {
            // Header rows are subtracted, so a list that holds only headers counts as empty. A
            // missing view or adapter also gives 0, which means empty.
            adapterItemCount = mPullToLoadView.getRecyclerView().getAdapter().getItemCount() - mPullToLoadView.getHeaderCount();
        }

        return adapterItemCount == 0;
    }

    /**
     * Overrides must call super first and stop when loading is already true; only load-more sets
     * the flag, while a refresh just resets page to 0.
     */
    @CallSuper
    protected void loadData(boolean loadMore) {
        if (loading) {
            return;
        }
        //true加载更多  false刷新
        if (!loadMore) {
            page = 0;
        } else {
            loading = true;
        }

    }

    /**
     * next is the server's paging value; 0 is treated as the last page.
     */
    protected void onRequestSuccess(int next) {
        if (!isAdded()) {
            return;
        }
        this.loading = false;
        if (this.mPullToLoadView != null) {
            this.mPullToLoadView.completeLoad();
            if (isListEmpty()) {
                showEmptyState(1, getString(R.string.empty_title));
            } else {
                hideEmptyView();
                if (next == 0) {
                    mPullToLoadView.showNoMoreData();
                }

            }
        }

    }

    protected void onRequestFailed(String errorMsg) {
        if (!isAdded()) {
            return;
        }

        loading = false;

        if (mPullToLoadView != null) mPullToLoadView.completeLoad();

        if (isListEmpty()) {
            // A failed request while items are already shown leaves them in place; the network
            // error appears only when the list is empty.
            showEmptyState(4, getString(R.string.msg_network_bad_check_click_retry));
        }
    }

    /**
     * 视频 和 用户去重
     */
    protected void removeDuplicates(List list) {
        // Keeps the first occurrence of each vid (videos) or name (users) and removes later
        // copies. j runs from the end down to i+1, so a removal does not shift any index still to
        // be checked. For example, vids [A,B,A,C,B] give [A,B,C,B] after i=0 and [A,B,C] after
        // i=1. Null ids never match, and item i is cast to item j's type, so the list should hold
        // one type.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j) instanceof VideoEntity) {
                    VideoEntity entityJ = (VideoEntity) list.get(j);
                    VideoEntity entityI = (VideoEntity) list.get(i);
                    if (entityJ.getVid() != null && entityI.getVid() != null && entityJ.getVid().equals(entityI.getVid())) {
                        list.remove(j);
                    }
                } else if (list.get(j) instanceof UserEntity) {
                    UserEntity entityJ = (UserEntity) list.get(j);
                    UserEntity entityI = (UserEntity) list.get(i);
                    if (entityJ.getName() != null && entityI.getName() != null && entityJ.getName().equals(entityI.getName())) {
                        list.remove(j);
                    }
                }
            }

        }
    }


    /**
     * 展示EmptyState
     *
     * @param emptyState 类型
     */
    protected void showEmptyState(int emptyState, String errorMsg) {
        if (emptyView != null) {
            // 2 shows loading, 1 shows empty and 4 shows network error; any other value leaves the
            // empty view unchanged.
            switch (emptyState) {
                case 2:
                    emptyView.showLoading();
                    break;
                case 1:
                    emptyView.showEmpty();
                    break;
                case 4:
                    emptyView.showNetworkError();
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses this fragment's Glide requests; they resume when the list next reaches the idle
        // scroll state.
        Glide.with(this).pauseRequests();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.notice_fragment_commen_recycler;
    }
}
