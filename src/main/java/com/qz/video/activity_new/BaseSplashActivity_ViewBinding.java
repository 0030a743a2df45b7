/*
 * Binds BaseSplashActivity's view fields to views found under the given root, and forwards taps on
 * the skip text to onViewClick through a debouncing listener. The constructor fills every field at
 * once, and a required view that is missing or of the wrong type fails there. unbind reverses this
 * by nulling the fields and detaching the listener. A second call throws, because target is
 * cleared first.
 */
package com.qz.video.activity_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class BaseSplashActivity_ViewBinding implements Unbinder {
    private BaseSplashActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View splashJumpOverView;

    @UiThread
    public BaseSplashActivity_ViewBinding(final BaseSplashActivity target, View source) {
        this.target = target;

        View view;
        target.mRlDynamicLayout = Utils.findRequiredViewAsType(source, R.id.splash_dynamic_rl, "field 'mRlDynamicLayout'", ConstraintLayout.class);
        target.mIvSplashScreen = Utils.findRequiredViewAsType(source, R.id.splash_screen_iv, "field 'mIvSplashScreen'", ImageView.class);
        target.mTvSplashTime = Utils.findRequiredViewAsType(source, R.id.splash_timer_tv, "field 'mTvSplashTime'", TextView.class);
        // The skip view is looked up once and serves as both the field and the click source, so
        // the error text names both.
        view = Utils.findRequiredView(source, R.id.splash_jump_over_tv, "field 'mTvSplashJumpOver' and method 'onViewClick'");
        target.mTvSplashJumpOver = Utils.castView(view, R.id.splash_jump_over_tv, "field 'mTvSplashJumpOver'", TextView.class);
        splashJumpOverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mFlSplash = Utils.findRequiredView(source, R.id.fl_splash, "field 'mFlSplash'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.progressTip = Utils.findRequiredViewAsType(source, R.id.progress_tip, "field 'progressTip'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSplashActivity target = this.target;
        // target is nulled right after this check, so any later unbind call fails with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlDynamicLayout = null;
        target.mIvSplashScreen = null;
        target.mTvSplashTime = null;
        target.mTvSplashJumpOver = null;
        target.mFlSplash = null;
        target.progressBar = null;
        target.progressTip = null;

        splashJumpOverView.setOnClickListener(null);
        splashJumpOverView = null;
    }
}
