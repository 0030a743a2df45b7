/*
 * Paints two fading red rings behind the image while the view is selected. One repeating
 * 1.5-second animator moves a shared phase from 0 to 1 and invalidates on each frame, and onDraw
 * turns that phase into the rings. The animator runs only while the view is both selected and
 * attached.
 */
package com.qz.video.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The record button of the shooting page: while it is selected (recording) red rings ripple
 * out from behind its image and fade.
 */
public class RedWaveImage extends AppCompatImageView {
    private static final int WAVES = 2;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public RedWaveImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.RED);
        wavePaint.setStyle(Paint.Style.FILL);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A detached view does not start animating here; onAttachedToWindow starts it later if the
        // view is still selected by then.
        if (selected && isAttachedToWindow()) {
            animator.start();
        } else {
            animator.cancel();
            // The phase reset and redraw clear the last frame's rings, since onDraw paints rings
            // only while the animator runs.
            phase = 0f;
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isSelected()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator.isRunning()) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float maxRadius = Math.min(cx, cy);
            for (int i = 0; i < WAVES; i++) {
                // At phase 0.7, ring 0 sits at fraction 0.7 and ring 1 at 0.2 (1.2 mod 1), so the
                // rings stay half a cycle apart. Each ring's alpha falls from 160 to 0 as its
                // radius grows from 60% to 100% of the smaller half-side.
                float fraction = (phase + i / (float) WAVES) % 1f;
                wavePaint.setAlpha((int) (160 * (1f - fraction)));
                canvas.drawCircle(cx, cy, maxRadius * (0.6f + 0.4f * fraction), wavePaint);
            }
        }
        // The rings are painted before the image, so the image covers their centre.
        super.onDraw(canvas);
    }
}
