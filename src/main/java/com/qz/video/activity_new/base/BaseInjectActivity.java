/*
 * Fixes the setup order for activities built on BaseActivity: onPreCreate runs before the
 * superclass onCreate, then any launching intent goes to handleIntent, the layout from getLayoutId
 * is set, the status bar is set up, and initViews and loadData run last. isInjectEnabled returns
 * true, and onNewIntent also calls handleIntent.
 */
package com.qz.video.activity_new.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;

import com.qz.video.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseInjectActivity extends BaseActivity {


    @Override
    protected boolean isInjectEnabled() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreCreate();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        }
        // handleIntent runs before this call, so it must not touch views; they exist only once the
        // layout is set.
        setContentView(getLayoutId());
        setupStatusBar();
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    protected void onPreCreate() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent inte = getIntent();
        if (null != inte) {
            handleIntent(inte);
        }
    }


    @LayoutRes
    protected abstract int getLayoutId();

    protected void handleIntent(Intent intent) {
    }

    protected abstract void initViews();

    protected abstract void loadData();

    /**
     * 注册EventBus
     */
    protected @CallSuper
    void registerEventBus() {
        // The isRegistered check lets this be called repeatedly, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
