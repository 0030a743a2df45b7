package com.qz.video.base.mvp;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

import com.qz.video.base.list.PageDataSource;

import java.util.List;
import java.util.Map;

/**
 * An MVP screen with one paged list: it sets its layout, runs {@link #initView}, then builds its
 * {@link PageDataSource}, which asks {@link #loadPage} for each page. The presenter hands each
 * answer back through {@link #onPageLoaded} or {@link #onPageLoadFailed}; the screen then shows its
 * content, the empty page or an error page of its {@link com.qz.video.view.StateLayout}.
 */
public abstract class MVPBaseRefreshListActivity<T, V, P extends BasePresenter<V>> extends MVPBaseActivity<V, P> {

    protected PageDataSource<T> pageDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initView();
        pageDataSource = createPageDataSource();
        pageDataSource.attach(new PageDataSource.Host() {
            @Override
            public void loadPage(Map<String, String> header) {
                MVPBaseRefreshListActivity.this.loadPage(header);
            }

            @Override
            public void showContentView() {
                MVPBaseRefreshListActivity.this.showContentView();
            }

            @Override
            public void showEmptyView() {
                MVPBaseRefreshListActivity.this.showEmptyView();
            }

            @Override
            public void showErrorView() {
                MVPBaseRefreshListActivity.this.showErrorView();
            }

            @Override
            public void showNetworkErrorView() {
                MVPBaseRefreshListActivity.this.showNetworkErrorView();
            }
        });
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected abstract PageDataSource<T> createPageDataSource();

    /** Loads the page that header names ("start", "count"). */
    protected abstract void loadPage(Map<String, String> header);

    public void onPageLoaded(List<T> list, int next) {
        pageDataSource.onPageLoaded(list, next);
    }

    public void onPageLoadFailed(boolean networkError) {
        pageDataSource.onPageFailed(networkError);
    }

    @Override
    protected void onRetry(int retryType) {
        pageDataSource.refresh();
    }

    public void showContentView() {
        if (stateLayout != null) stateLayout.showContent();
    }

    public void showEmptyView() {
        if (stateLayout != null) stateLayout.showEmpty();
    }

    public void showErrorView() {
        if (stateLayout != null) stateLayout.showError();
    }

    public void showNetworkErrorView() {
        if (stateLayout != null) stateLayout.showNetworkError();
    }
}
