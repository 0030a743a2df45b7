/*
 * Fragment version of the refresh list screen: onCreateView inflates getLayoutId, binds the
 * RecyclerView, SmartRefreshLayout and EmptyLayout through ButterKnife, then initRefresh wires the
 * listeners and calls initAdapter. Load-more starts disabled and is enabled by onLoadFinished or
 * onRefreshFinished once results arrive. Refresh and reload request from index 0, and load-more
 * requests from page. finishLoading ends both animations and, after a non-load-more request, shows
 * the list, the empty view or the network-error view. Several view updates are wrapped in
 * try/catch that only prints the stack trace, and onDestroyView unregisters from EventBus and
 * unbinds the views.
 */
package com.qz.video.activity_new.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qz.video.base.BaseFragment;
import com.qz.video.utils.RxUtils.RxViews;
import com.qz.video.view_new.EmptyLayout;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import common.core.base.observer.BaseObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

@SuppressLint("NonConstantResourceId")
public abstract class BaseRefreshListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_layout)
    public EmptyLayout mEmptyLayout;

    protected int page;
    protected boolean networkError;


    /**
     * Default layout returned by getLayoutId; as a package-private field it is visible to
     * subclasses in this package only.
     */
    int layoutId = R.layout.fragment_common_recycler_layout;

    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * 加载数据，子类实现
     *
     * @param isLoadMore   是否是加载更多
     * @param currentIndex 起始位置
     */
    protected abstract void requestData(boolean isLoadMore, int currentIndex);

    /**
     * 初始化Adapter
     */
    protected abstract void initAdapter(RecyclerView recyclerView);


    protected void finishLoading(boolean isLoadMore) {
        try {
            // Returns when the fragment is not attached, since getString and view updates need a
            // host.
            if (!isAdded()) return;
            if (mRefreshLayout != null) {
                // Both animations are finished whatever isLoadMore is, unlike the activity, which
                // finishes only the matching one.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            // Only non-load-more results switch between the list and the placeholder views.
            if (!isLoadMore) {
                if (getItemCount3() > 0)
                    showContent();
                else {
                    if (networkError)
                        showNetworkError();
                    else
                        showEmpty();
                }
            }
            networkError = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int getItemCount3() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null)
            return mRecyclerView.getAdapter().getItemCount();
        else
            return 0;
    }

    protected void showContent() {
        try {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initRefresh() {
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        // Load-more starts off and is switched on by onLoadFinished or onRefreshFinished, so no
        // load-more request runs before a first result has set page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Runs inside onCreateView right after binding, so the adapter is in place before
        // finishLoading reads its item count.
        initAdapter(mRecyclerView);
    }

    protected void onLoadFailed(boolean isLoadMore) {
        networkError = true;
    }

    /**
     * Unlike onLoadFinished, this stores totalCount even when it is negative and always passes
     * true to setEnableLoadMore.
     */
    protected void onRefreshFinished(boolean isLoadMore, int totalCount, int count) {
        try {
            networkError = false;
            page = totalCount;
            if (mRefreshLayout != null)
                mRefreshLayout.setEnableLoadMore(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as the activity: a negative totalCount keeps page, and setEnableLoadMore gets true only when count
     * > 0 and totalCount >= 0.
     */
    protected void onLoadFinished(boolean isLoadMore, int totalCount, int count) {
        try {
            networkError = false;
            if (totalCount >= 0) {
                page = totalCount;
            }
            if (count > 0 && totalCount >= 0) {
                mRefreshLayout.setEnableLoadMore(true);
            } else
                mRefreshLayout.setEnableLoadMore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void showEmpty() {
        try {
            mRecyclerView.setVisibility(View.GONE);
            // Unlike the activity, the icon and text here are fixed and have no setters.
            mEmptyLayout.showEmpty(R.drawable.ic_default_empty, getString(R.string.empty_no_data_title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showNetworkError() {
        try {
            if (mRecyclerView != null)
                mRecyclerView.setVisibility(View.GONE);
            if (mEmptyLayout != null)
                mEmptyLayout.showEmpty(R.mipmap.icon_network_error, getString(R.string.network_error_please_refresh));
            // a click on the empty layout triggers a refresh
            RxViews.clicks(mEmptyLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new BaseObserver<Object>(){

                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    // autoRefresh shows the header and triggers onRefresh, which requests again
                    // from index 0.
                    mRefreshLayout.autoRefresh();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Restarts from index 0, the same as onRefresh.
     */
    protected void reload() {
        page = 0;
        requestData(false, 0);
    }

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    protected Unbinder unbinder;


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        requestData(false, 0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Uses page from the last onLoadFinished or onRefreshFinished; onRefreshFinished may have
        // stored a negative value.
        requestData(true, page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initRefresh, which uses mRefreshLayout and mRecyclerView
        // without null checks.
        unbinder = ButterKnife.bind(this, view);
        initRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check avoids unregistering a fragment that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // unbinder is null if onCreateView never ran; unbind sets the view fields to null, so
        // later callbacks see null views, which is why the load methods check for null or catch
        // exceptions.
        if (unbinder != null) unbinder.unbind();
    }

}
