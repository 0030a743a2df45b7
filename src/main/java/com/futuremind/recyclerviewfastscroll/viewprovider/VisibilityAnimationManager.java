package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import androidx.annotation.AnimatorRes;

import com.futuremind.recyclerviewfastscroll.R;

/**
 * View animator used by {@link DefaultScrollerViewProvider}: one animator set makes the view invisible when it ends,
 * the other is played after the view has been made visible again. Built with {@link Builder}.
 */
public class VisibilityAnimationManager {

    //not gone, in order to be able to use getMeasuredWidth/Height
    protected final View view;
    protected AnimatorSet showAnimator;
    protected AnimatorSet hideAnimator;
    private float pivotXRelative, pivotYRelative;

    /**
     * Argument order matters: the builder's showAnimatorResource, hideAnimatorResource and
     * hideDelay fill the parameters of those names; hideDelay becomes the start delay of
     * hideAnimator, 1000 ms by default.
     */
    protected VisibilityAnimationManager(View view, @AnimatorRes int showAnimatorResource, @AnimatorRes int hideAnimatorResource, float pivotXFactor, float pivotYFactor, int hideDelay) {
        this.view = view;

        this.pivotXRelative = pivotXFactor;
        this.pivotYRelative = pivotYFactor;

        hideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), hideAnimatorResource);
        hideAnimator.setStartDelay(hideDelay);
        hideAnimator.setTarget(view);

        showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), showAnimatorResource);
        showAnimator.setTarget(view);
        //target has to be visible while the animations are running, and set to hide when they ends
        hideAnimator.addListener(new AnimatorListenerAdapter() {

            // Set on cancel so the end callback that follows a cancel leaves visibility alone. It
            // is reset after every end so the next run starts clear.
            boolean wasCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                wasCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!wasCanceled) {
                    view.setVisibility(View.INVISIBLE);
                }
                wasCanceled = false;
            }
        });
        updatePivot();
    }

    public void hide() {
        // Pivots are recomputed on every run because the measured size may have changed since
        // construction; unmeasured sizes give a pivot of 0.
        updatePivot();
        hideAnimator.start();
    }

    public void show() {
        // Cancelling hideAnimator fires its end callback with the flag set, so the view is not
        // made invisible. showAnimator only starts if hideAnimator had already finished and
        // hidden the view.
        hideAnimator.cancel();

        //damn, was waiting for hiding but it's already gone.
        if (view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            updatePivot();
            showAnimator.start();
        }
    }

    protected void updatePivot() {
        // Pivot = factor × measured size, e.g. 0.5 × 80 px wide gives pivot x 40.
        view.setPivotX(pivotXRelative * view.getMeasuredWidth());
        view.setPivotY(pivotYRelative * view.getMeasuredHeight());
    }

    public static abstract class AbsBuilder<T extends VisibilityAnimationManager> {

        protected int showAnimatorResource = R.animator.fastscroll__default_show;
        protected int hideAnimatorResource = R.animator.fastscroll__default_hide;
        protected int hideDelay = 1000;

        protected final View view;

        protected float pivotX = 0.5f, pivotY = 0.5f;

        public AbsBuilder(View view) {
            this.view = view;
        }

        public AbsBuilder<T> withPivotX(float factor) {
            pivotX = factor;
            return this;
        }

        public AbsBuilder<T> withPivotY(float factor) {
            pivotY = factor;
            return this;
        }

        public abstract T build();

    }

    public static class Builder extends AbsBuilder<VisibilityAnimationManager> {

        public Builder(View view) {
            super(view);
        }

        @Override
        public VisibilityAnimationManager build() {
            return new VisibilityAnimationManager(view, showAnimatorResource, hideAnimatorResource, pivotX, pivotY, hideDelay);
        }
    }

}
