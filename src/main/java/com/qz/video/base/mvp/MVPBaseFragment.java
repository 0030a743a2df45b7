package com.qz.video.base.mvp;

import android.os.Bundle;

import com.qz.video.base.BaseFragment;
import com.qz.video.view.StateLayout;

/**
 * An MVP fragment: the presenter named by the second type argument is created and attached in
 * onCreate and detached in onDestroy. A {@link StateLayout} handed in shows the content, empty
 * or error state, and its retry taps come to {@link #onRetry}.
 */
public abstract class MVPBaseFragment<V, P extends BasePresenter<V>> extends BaseFragment {

    protected P presenter;
    protected StateLayout stateLayout;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = MvpPresenters.create(getClass());
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    protected void setStateLayout(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
        if (stateLayout != null) {
            stateLayout.setOnRetryListener(this::onRetry);
        }
    }

    protected void showContent() {
        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }

    /** Shows the state layout's empty page. */
    public void showEmpty() {
        if (stateLayout != null) {
            stateLayout.showEmpty();
        }
    }

    /** Shows the state layout's empty page, as {@link MVPBaseActivity#showEmptyState} does. */
    public void showEmptyState() {
        showEmpty();
    }

    /** A paged list asks for more rows from offset; subclasses load them. */
    protected void onLoadMore(int offset) {
    }

    /** A tap on the state layout's error page; retryType is the error's kind. */
    protected void onRetry(int retryType) {
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
