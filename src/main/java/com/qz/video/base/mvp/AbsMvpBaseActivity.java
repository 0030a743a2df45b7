package com.qz.video.base.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.LayoutRes;

import com.qz.video.base.BaseActivity;

/**
 * An MVP screen with a fixed creation order: the presenter is created and attached, then the
 * layout is set and initStatusBar, initView and initListener run.
 */
public abstract class AbsMvpBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity {

    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = MvpPresenters.create(getClass());
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initStatusBar();
        initView();
        initListener();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected void initStatusBar() {
        setupStatusBar();
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
