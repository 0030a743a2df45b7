/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi), which no registry here serves. Written from
 * the app's calls: a loading animation of three pulsing dots that fades in with smoothToShow and
 * fades out (and leaves the layout) with smoothToHide.
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Draws three white dots whose radii pulse in turn on a 750 ms loop, which runs only while the
 * view is visible and attached, and fades in or out over 300 ms. Unlike the library, which can
 * read the colour and indicator style from XML, this stub ignores attrs and always draws white
 * pulsing dots.
 */
public class AVLoadingIndicatorView extends View {
    private static final long FADE_MS = 300;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mPulse = ValueAnimator.ofFloat(0f, 1f);
    private float mPhase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPulse.setDuration(750);
        mPulse.setRepeatCount(ValueAnimator.INFINITE);
        mPulse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void smoothToShow() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(FADE_MS);
        startAnimation(fadeIn);
        setVisibility(VISIBLE);
    }

    public void smoothToHide() {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(FADE_MS);
        startAnimation(fadeOut);
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            mPulse.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mPulse.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            mPulse.start();
        } else {
            mPulse.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        float maxRadius = Math.min(step, getHeight()) / 2.5f;
        for (int i = 0; i < 3; i++) {
            float phase = (mPhase + i / 3f) % 1f;
            float scale = 0.4f + 0.6f * (1f - Math.abs(2 * phase - 1f));
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, maxRadius * scale, mPaint);
        }
    }
}
