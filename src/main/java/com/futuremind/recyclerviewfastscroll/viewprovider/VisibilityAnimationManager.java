package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import androidx.annotation.AnimatorRes;

/**
 * View animator used by {@link DefaultScrollerViewProvider}: one animator set makes the view invisible when it ends,
 * the other is played after the view has been made visible again. Built with {@link Builder}.
 */
public class VisibilityAnimationManager {

    //not gone, in order to be able to use getMeasuredWidth/Height
    protected final View a_4;
    protected AnimatorSet c;
    protected AnimatorSet b;
    private float d, e;

    /**
     * Argument order matters: builder field b fills hideAnimRes, c fills showAnimRes, and d
     * becomes the start delay of set b, 1000 ms by default.
     */
    protected VisibilityAnimationManager(View view, @AnimatorRes int hideAnimRes, @AnimatorRes int showAnimRes, float pivotXFactor, float pivotYFactor, int showDelay) {
        this.a_4 = view;

        this.d = pivotXFactor;
        this.e = pivotYFactor;

        b = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), showAnimRes);
        b.setStartDelay(showDelay);
        b.setTarget(view);

        c = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), hideAnimRes);
        c.setTarget(view);
        //target has to be visible while the animations are running, and set to hide when they ends
        b.addListener(new AnimatorListenerAdapter() {

            // Set on cancel so the end callback that follows a cancel leaves visibility alone. It
            // is reset after every end so the next run starts clear.
            boolean b;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                b = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!b) {
                    view.setVisibility(View.INVISIBLE);
                }
                b = false;
            }
        });
        c();
    }

    public void a() {
        // Pivots are recomputed on every run because the measured size may have changed since
        // construction; unmeasured sizes give a pivot of 0.
        c();
        b.start();
    }

    public void b() {
        // Cancelling b fires its end callback with the flag set, so the view is not made
        // invisible. Set c only starts if b had already finished and hidden the view.
        b.cancel();

        //damn, was waiting for hiding but it's already gone.
        if (a_4.getVisibility() == View.INVISIBLE) {
            a_4.setVisibility(View.VISIBLE);
            c();
            c.start();
        }
    }

    protected void c() {
        // Pivot = factor × measured size, e.g. 0.5 × 80 px wide gives pivot x 40.
        a_4.setPivotX(d * a_4.getMeasuredWidth());
        a_4.setPivotY(e * a_4.getMeasuredHeight());
    }

    public static abstract class AbsBuilder<T extends VisibilityAnimationManager> {

        protected int b = com.futuremind.recyclerviewfastscroll.a.fastscroll__default_show;
        protected int c = com.futuremind.recyclerviewfastscroll.a.fastscroll__default_hide;
        protected int d = 1000;

        protected final View a_4;

        protected float e = 0.5f, f = 0.5f;

        public AbsBuilder(View view) {
            this.a_4 = view;
        }

        public AbsBuilder<T> b(float factor) {
            e = factor;
            return this;
        }

        public AbsBuilder<T> c(float factor) {
            f = factor;
            return this;
        }

        public abstract T a();

    }

    public static class Builder extends AbsBuilder<VisibilityAnimationManager> {

        public Builder(View view) {
            super(view);
        }

        @Override
        public VisibilityAnimationManager a() {
            return new VisibilityAnimationManager(a_4, b, c, e, f, d);
        }
    }

}
