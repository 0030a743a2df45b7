/*
 * Draws a translucent rounded frame and, over it, a filled sine wave whose surface sits at half
 * the view's height. An endless two-second linear animator moves phase from 0 to 1, and each
 * update redraws the view, so the wave shifts by one full period per cycle. The animator is
 * started on attach and cancelled on detach, so it runs only while the view is in a window.
 */
package com.qz.video.view.wave;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The "hot degree" gauge: a rounded box with a moving wave filled to half its height, rolling
 * while the view is on screen.
 */
public class WaveView2 extends View {
    private static final float LEVEL = 0.5f;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Fraction of a wave period the wave is shifted by; the animator writes it and onDraw reads
     * it.
     */
    private float phase;

    public WaveView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.parseColor("#FFFF6B3B"));
        framePaint.setColor(Color.parseColor("#33FFFFFF"));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the endless animator, which would otherwise keep invalidating a view no
        // longer in a window.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // Corners are a quarter of the shorter side: a 200 by 80 view gets a radius of 20.
        float radius = Math.min(width, height) / 4f;
        canvas.drawRoundRect(0, 0, width, height, radius, radius, framePaint);
        float surface = height * (1f - LEVEL);
        // With a height of 80 the surface is at 40 and the amplitude is 8, so the wave swings
        // between 32 and 48.
        float amplitude = height / 10f;
        wavePath.reset();
        // The path starts at the bottom left and ends at the bottom right, so closing it fills
        // everything under the wave.
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            // Adding phase shifts the whole wave; at phase 1 the angles equal those at phase 0, so
            // the animation loops without a jump.
            double angle = 2 * Math.PI * (x / (double) width + phase);
            wavePath.lineTo(x, (float) (surface + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }
}
