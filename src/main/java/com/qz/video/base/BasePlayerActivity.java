/*
 * Base activity for player screens. onCreate marks the window secure against capture, registers
 * the activity with ActivityUtils and creates a CompositeDisposable; onDestroy disposes it, sets
 * destroyed, dismisses any loading dialog, releases the LiveController and frees memory caches.
 * The base context is wrapped by ActivityUtils, MobclickAgent is told of resume and pause, and
 * back presses from a push or share launch lead to the home tab instead of the previous screen.
 */
package com.qz.video.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.qz.flavor.activity.HomeTabActivity;
import com.qz.video.live.controller.LiveController;
import com.qz.video.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import lib.memory.cache.cleanup.ImageMemoryCleaner;
import lib.memory.cache.cleanup.MemoryCleaner;

public abstract class BasePlayerActivity extends AppCompatActivity {
    private LiveController liveController;

    private Dialog loadingDialog;

    /**
     * Exists only between onCreate and onDestroy; it is null afterwards, so late subscriptions
     * must check it.
     */
    protected io.reactivex.disposables.CompositeDisposable disposables;

    private int state = 0;
    protected String source = "";
    protected int mode = 0;
    protected Activity activity;
    protected boolean destroyed;

    protected void setSecureFlag() {
        Window window = getWindow();
        if (window != null) {
            // 禁止截屏和录屏
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }


    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns 0 when the platform dimen is missing, in which case setStatusHeight leaves the view
     * untouched.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void startHomeActivity() {
        Intent intent = new Intent(activity, HomeTabActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task so the home tab becomes its
        // only activity; the activity field must already be set by onCreate.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    protected synchronized void releaseLiveController() {
        if (liveController != null) {
            // Playback is stopped only when the controller reports it is both started and playing;
            // release and nulling follow in every case, so a second call does nothing.
            if (liveController.isStarted() && liveController.isPlaying()) {
                liveController.setPlaying(false);
            }
            liveController.release();
            liveController = null;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ActivityUtils.wrapContext(newBase));
    }

    @Override
    public void onBackPressed() {
        // A push launch finishes this screen and opens the home tab on top of the existing stack,
        // while a share launch clears the whole task through startHomeActivity.
        if (getIntent().getBooleanExtra("extra_is_push", false)) {
            finish();
            Intent intent = new Intent(this, HomeTabActivity.class);
            startActivity(intent);
        } else if (getIntent().getBooleanExtra("extra_is_share", false)) {
            startHomeActivity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setSecureFlag();
        ActivityUtils.addActivity(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        destroyed = true;

        dismissLoadingDialog();

        releaseLiveController();

        try {
            MemoryCleaner.release();
            ImageMemoryCleaner.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        isDestroyed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Glide rejects requests for a destroyed activity, hence the check.
        if (!isDestroyed()) {
            Glide.with(this).resumeRequests();
        }
    }

    public void setStatusHeight(View topView) {
        int statusHeight = getStatusBarHeight();
        if (statusHeight > 0 && topView != null) {
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            layoutParams.height = statusHeight;
            topView.setLayoutParams(layoutParams);
        }
    }
}
