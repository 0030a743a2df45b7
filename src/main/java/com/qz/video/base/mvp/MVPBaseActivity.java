package com.qz.video.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.qz.video.base.BaseActivity;
import com.qz.video.view.StateLayout;

/**
 * An MVP screen: the presenter named by the second type argument is created and attached in
 * onCreate and detached in onDestroy. The screen is the click listener of its views and may hand
 * a {@link StateLayout} whose retry taps come to {@link #onRetry}.
 */
public abstract class MVPBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity implements View.OnClickListener {

    protected P presenter;
    protected StateLayout stateLayout;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = MvpPresenters.create(getClass());
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    public Context getContext() {
        return this;
    }

    public P getPresenter() {
        return presenter;
    }

    protected void setStateLayout(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
        if (stateLayout != null) {
            stateLayout.setOnRetryListener(this::onRetry);
        }
    }

    protected void setStatusBarColor(@ColorRes int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /** Shows the state layout's empty page. */
    public void showEmptyState() {
        if (stateLayout != null) {
            stateLayout.showEmpty();
        }
    }

    /** A tap on the state layout's error page; retryType is the error's kind. */
    protected void onRetry(int retryType) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
