package com.qz.video.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.qz.video.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. It keeps the activity as context, binds ButterKnife views after
 * setContentView, reads the intent through {@link #loadIntentData()}, styles the status bar, shows
 * one reusable loading dialog and unregisters from EventBus on destroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    protected Activity mActivity;
    protected Context context;
    protected Activity activity;

    /** True from onCreate until the screen is destroyed. */
    protected boolean isActive;
    /** Lays the content under a transparent status bar; otherwise the bar is white. */
    protected boolean translucentStatusBar;
    /** Set to false before onCreate to keep a theme the subclass set itself. */
    protected boolean applyDefaultTheme = true;
    /** A swipe from the left edge closes the screen while this is on. */
    protected boolean swipeBackEnabled;
    /** Whether the options menu is shown. */
    protected boolean mOptionEnabled = true;

    private Dialog loadingDialog;
    private Unbinder unbinder;
    private float swipeStartX = -1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (applyDefaultTheme) {
            applyApplicationTheme();
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        context = this;
        activity = this;
        isActive = true;
        if (getIntent() != null) {
            loadIntentData();
        }
    }

    private void applyApplicationTheme() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), 0);
            int appTheme = getApplicationInfo().theme;
            // A theme declared for this activity itself is kept.
            if (info.theme == 0 && appTheme != 0) {
                setTheme(appTheme);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // not declared in the manifest: the current theme stays
        }
    }

    /** Reads the extras of the starting intent; called from onCreate. */
    protected void loadIntentData() {
    }

    /** Whether ButterKnife binds this screen's annotated views after setContentView. */
    protected boolean isInjectEnabled() {
        return true;
    }

    protected boolean isTranslucentStatus() {
        return translucentStatusBar;
    }

    protected boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    private void bindViews() {
        if (isInjectEnabled()) {
            if (unbinder != null) {
                unbinder.unbind();
            }
            unbinder = ButterKnife.bind(this);
        }
    }

    /** Target of the views' ButterKnife click bindings; subclasses handle their own ids. */
    public void onViewClick(View v) {
    }

    /** A transparent status bar over the content, or a white one with dark icons. */
    protected void setupStatusBar() {
        ImmersionBar bar = ImmersionBar.with(this).statusBarDarkFont(true);
        if (isTranslucentStatus()) {
            bar.transparentStatusBar();
        } else {
            bar.statusBarColorInt(Color.WHITE).fitsSystemWindows(true);
        }
        bar.init();
    }

    /**
     * A status bar of the given colour (or a transparent one over the content), with dark or light
     * icons.
     */
    protected void setStatusBarStyle(boolean transparent, boolean darkFont, @ColorRes int colorRes) {
        ImmersionBar bar = ImmersionBar.with(this).statusBarDarkFont(darkFont);
        if (transparent) {
            bar.transparentStatusBar();
        } else {
            bar.statusBarColor(colorRes).fitsSystemWindows(true);
        }
        bar.init();
    }

    /** Sets up this screen's window: the status bar. */
    protected void initWindow() {
        setupStatusBar();
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** Gives the placeholder view the status bar's height, so content starts below the bar. */
    public void setStatusHeight(View topView) {
        int statusHeight = getStatusBarHeight();
        if (statusHeight > 0 && topView != null) {
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            layoutParams.height = statusHeight;
            topView.setLayoutParams(layoutParams);
        }
    }

    /**
     * One loading dialog per screen, built with the first message; later calls reuse it and only
     * reapply the cancel flags.
     */
    protected void showLoadingDialog(String message, boolean cancelOutside, boolean cancelable) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this, message, cancelOutside, cancelable);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelOutside);
        loadingDialog.show();
    }

    protected void showLoadingDialog(@StringRes int messageId, boolean cancelOutside, boolean cancelable) {
        showLoadingDialog(messageId != 0 ? getString(messageId) : "", cancelOutside, cancelable);
    }

    protected void showLoading(String message, boolean cancelOutside, boolean cancelable) {
        showLoadingDialog(message, cancelOutside, cancelable);
    }

    protected void showLoading(@StringRes int messageId, boolean cancelOutside, boolean cancelable) {
        showLoadingDialog(messageId, cancelOutside, cancelable);
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void dismissLoading() {
        dismissLoadingDialog();
    }

    /** Wires the screen's toolbar (id toolbar), when it has one: the screen's title, and back. */
    protected void initToolbar() {
        View view = findViewById(com.rose.lily.R.id.toolbar);
        if (view instanceof androidx.appcompat.widget.Toolbar) {
            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) view;
            toolbar.setTitle(getTitle());
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /** Wires the common title bar (iv_common_back, tv_common_title): back, and the screen's title. */
    protected void initTitleBar() {
        View back = findViewById(com.rose.lily.R.id.iv_common_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
        View title = findViewById(com.rose.lily.R.id.tv_common_title);
        if (title instanceof TextView) {
            ((TextView) title).setText(getTitle());
        }
    }

    protected void hideKeyboard() {
        View focus = getCurrentFocus();
        hideKeyboard(focus != null ? focus : getWindow().getDecorView());
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return mOptionEnabled && super.onCreateOptionsMenu(menu);
    }

    /** With swipe-back on, a drag from the left edge over a third of the width finishes. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeBackEnabled()) {
            float edge = 24 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swipeStartX = ev.getX() <= edge ? ev.getX() : -1f;
                    break;
                case MotionEvent.ACTION_UP:
                    if (swipeStartX >= 0 && ev.getX() - swipeStartX > getWindow().getDecorView().getWidth() / 3f) {
                        swipeStartX = -1f;
                        finish();
                        return true;
                    }
                    swipeStartX = -1f;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        dismissLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
