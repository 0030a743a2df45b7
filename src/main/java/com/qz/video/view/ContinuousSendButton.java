package com.qz.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.qz.video.utils.ShareUtils;
import com.rose.lily.R;

/**
 * The combo send button of the gift panel: the send icon inside a ring that drains over three
 * seconds. Each send restarts the ring; when it runs out untouched the AnimationCallback is told
 * (the panel then closes). The ring starts when the button is shown and can be paused.
 */
public class ContinuousSendButton extends View {

    public interface AnimationCallback {
        void onAnimationFinished();
    }

    private static final long DURATION = 3000;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int strokeWidth;
    private final Bitmap icon;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;
    private boolean cancelled;
    private AnimationCallback animationCallback;

    public ContinuousSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = ShareUtils.dp2px(context, 4);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFFF3B72"));
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_continuous_send);

        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = animation.getAnimatedFraction();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled run (restart, detach) does not count as running out.
                if (!cancelled && animationCallback != null) {
                    animationCallback.onAnimationFinished();
                }
            }
        });
    }

    public void setAnimationCallback(AnimationCallback callback) {
        this.animationCallback = callback;
    }

    /** Fills the ring again and starts draining it from the full three seconds. */
    public void restartAnimation() {
        animator.cancel();
        progress = 0f;
        animator.start();
    }

    /** Holds the ring where it is (for instance while a count is typed). */
    public void pauseAnimation() {
        if (animator.isRunning()) {
            animator.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (icon != null ? Math.max(icon.getWidth(), icon.getHeight()) : ShareUtils.dp2px(getContext(), 48)) + strokeWidth * 4;
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = strokeWidth * 1.5f;
        float right = getWidth() - inset;
        float bottom = getHeight() - inset;
        canvas.drawArc(inset, inset, right, bottom, -90f, 360f, false, ringPaint);
        // The red part is what is left of the three seconds.
        canvas.drawArc(inset, inset, right, bottom, -90f + 360f * progress, 360f * (1f - progress), false, progressPaint);
        if (icon != null) {
            canvas.drawBitmap(icon, (getWidth() - icon.getWidth()) / 2f, (getHeight() - icon.getHeight()) / 2f, iconPaint);
        }
    }
}
