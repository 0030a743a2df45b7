/*
 * Provides a paged list screen: a pull-to-refresh layout around a RecyclerView, a title bar with a
 * back button, and an empty or error view. loadData and onRefresh reset page to 0 and call
 * requestData(false, 0), while onLoadMore calls requestData(true, page). A subclass reports
 * results through onLoadFinished or onLoadFailed and then calls finishLoading. finishLoading stops
 * the matching animation and, after a first-page load, shows the list or the empty or
 * network-error view based on the adapter item count.
 */
package com.qz.video.activity_new.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.view_new.EmptyLayout;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class BaseRefreshListActivity extends BaseInjectActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected EmptyLayout emptyLayout;
    protected TextView titleView;
    protected AppCompatImageView backView;
    protected Space statusSpace;
    protected ImageView funView;
    /**
     * Start index for the next load-more request, taken from the last non-negative totalCount
     * given to onLoadFinished and reset to 0 on refresh.
     */
    protected int page;
    /**
     * Set by onLoadFailed and read by finishLoading to pick the network-error view over the plain
     * empty view; onLoadFinished and finishLoading clear it.
     */
    protected boolean networkError;
    /**
     * Icon and string resource used by showEmpty, changeable through setEmptyIcon and setEmptyText
     * before a load finishes.
     */
    private int emptyIcon = R.drawable.ic_default_empty;
    private int emptyText = R.string.empty_no_data_title;
    protected View titleLayout;
    protected View refreshContainer;

    /**
     * 加载数据，子类实现
     *
     * @param isLoadMore   是否是加载更多
     * @param currentIndex 起始位置
     */
    protected abstract void requestData(boolean isLoadMore, int currentIndex);

    @Override
    protected int getLayoutId() {
        return R.layout.view_common_rectcler_layout;
    }

    /**
     * 初始化Adapter
     */
    protected abstract void initAdapter(RecyclerView recyclerView);


    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        setupStatusBar();
        setStatusHeight(statusSpace);
    }

    protected void onLoadFailed(boolean isLoadMore) {
        networkError = true;
    }

    /**
     * A negative totalCount leaves page unchanged. Example: totalCount 20 and count 10 set page to
     * 20 and pass true to setEnableLoadMore; count 0 passes false.
     */
    protected void onLoadFinished(boolean isLoadMore, int totalCount, int count) {
        networkError = false;
        if (totalCount >= 0) {
            page = totalCount;

        }
        if (count > 0 && totalCount >= 0) {

            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    protected void setTitleRes(int res) {
        titleView.setText(res);
    }

    protected void setTitle2(String title) {
        titleView.setText(title);
    }

    public void setEmptyIcon(int emptyIcon) {
        this.emptyIcon = emptyIcon;
    }

    public void setEmptyText(int emptyText) {
        this.emptyText = emptyText;
    }

    protected void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        // Reads through the getters, so a subclass can override getEmptyIcon or getEmptyText
        // instead of calling the setters.
        emptyLayout.showEmpty(getEmptyIcon(), getString(getEmptyText()));
    }

    protected void showNetworkError() {
        recyclerView.setVisibility(View.GONE);
        // Always uses the default icon and the network-error text, ignoring emptyIcon and
        // emptyText.
        emptyLayout.showEmpty(R.drawable.ic_default_empty, getString(R.string.Network_error));
    }

    /**
     * The initial load and onRefresh both restart from index 0.
     */
    @Override
    protected void loadData() {
        page = 0;
        requestData(false, 0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        requestData(false, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_back) {
            finish();
        }
    }

    @Override
    protected void initViews() {

        // refreshLayout, backView and emptyLayout are used right below, so a subclass returning
        // another layout from getLayoutId must keep these ids or the calls fail with
        // NullPointerException.
        statusSpace = findViewById(R.id.v_status_space);
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.empty_layout);
        titleView = findViewById(R.id.tv_common_title);
        backView = findViewById(R.id.iv_common_back);
        funView = findViewById(R.id.iv_title_fun);
        titleLayout = findViewById(R.id.fl_common_title);
        refreshContainer = findViewById(R.id.android_refresh_layout);


        initStatusBar();
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // Lets load-more fire even when the first page does not fill the screen; onLoadFinished
        // turns load-more off when a page returns no items.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        backView.setOnClickListener(this);
        initAdapter(recyclerView);
        // An empty listener makes the empty layout clickable, so it consumes taps instead of
        // passing them to views beneath it.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /** Shows the refresh header while the first page loads (loadData requests it). */
    protected void autoRefresh() {
        refreshLayout.autoRefreshAnimationOnly();
    }

    protected void finishLoading(boolean isLoadMore) {
        // Skips every view update once the activity is finishing, so a late result does not touch
        // a closing screen.
        if (isFinishing()) {
            return;
        }
        if (!isLoadMore)
            refreshLayout.finishRefresh();
        else
            refreshLayout.finishLoadMore();
        // Only a refresh or initial load chooses between the list and the empty view; a load-more
        // keeps the current view even if it added nothing.
        if (!isLoadMore) {
            if (getItemCount2() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.hide();
            } else {
                if (networkError)
                    showNetworkError();
                else
                    showEmpty();
            }
        }
        // Cleared so one failure does not mark the next load as failed.
        networkError = false;
    }

    protected int getItemCount2() {
        if (recyclerView != null && recyclerView.getAdapter() != null)
            return recyclerView.getAdapter().getItemCount();
        else
            return 0;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Example: after a first load that reported totalCount 20, this requests from index 20.
        requestData(true, page);
    }

    public int getEmptyIcon() {
        return emptyIcon;
    }

    public int getEmptyText() {
        return emptyText;
    }
}
