/*
 * Draws a horizontal bar whose filled view is resized to a fraction of a background view's width.
 * The constructor inflates both views, reads a maximum and a starting value from XML attributes,
 * and passes them through setMax and setProgress. setProgress turns the value into a fraction of
 * max. It applies that fraction at once, or after the first layout pass if the background still
 * has no width. startAnimation adds an optional looping fade on the filled part, which stops when
 * the view leaves the window.
 */
package com.lorvedor.module.livestudio.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivatix.common.util.LogUtils;
import com.lorvedor.module.livestudio.R;

/**
 * 带纹理的进度条
 */

public class StripeProgressBar extends ConstraintLayout {


    private final View progressBackground;
    private final RoundCornerImageView progressImage;

    public StripeProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StripeProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StripeProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        //底部一层背景
        LayoutInflater.from(getContext()).inflate(R.layout.stripe_progress_view, this);
        progressBackground = findViewById(R.id.progressbg);
        progressImage = findViewById(R.id.progress);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StripeProgressBar);
        // Field initializers have already run after super(), so the fallback defaults here are max
        // 100 and progress 0.
        int max = typedArray.getInt(R.styleable.StripeProgressBar_max_p, this.max);
        int current_p = typedArray.getInteger(R.styleable.StripeProgressBar_current_p, this.progress);
        typedArray.recycle();
        setMax(max);
        setProgress(current_p);
    }

    private int max = 100;
    private int progress = 0;

    /**
     * Only stores the value; the bar is not resized until the next setProgress call.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        final float percentFloat = progress / (float) max;
        // Zero width means the background is not laid out yet. The listener waits one layout pass
        // and unregisters itself so it fires once. It then applies the fraction captured now to
        // the width measured then.
        if (progressBackground.getWidth() == 0) {
            progressBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    progressBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyProgress(percentFloat, progressBackground.getWidth());
                }
            });
            return;
        }
        applyProgress(percentFloat, progressBackground.getWidth());
    }

    /**
     * The narrowing cast keeps the low 32 bits, so values outside int range wrap.
     */
    public void setProgress(long progress) {
        setProgress((int) progress);
    }

    public void resetProgress() {
        setProgress(0);
    }

    /** Lets the filled part pulse, so a rising bar draws the eye; it runs until detached. */
    public void startAnimation() {
        // Returning while a pulse runs keeps repeated calls from stacking animators.
        if (pulse != null && pulse.isRunning()) return;
        pulse = ObjectAnimator.ofFloat(progressImage, "alpha", 1f, 0.5f, 1f);
        pulse.setDuration(1200);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pulse != null) pulse.cancel();
    }

    private ObjectAnimator pulse;

    private void applyProgress(float percentFloat, int ivWidth) {
        final ConstraintLayout.LayoutParams layoutParams = (LayoutParams) progressImage.getLayoutParams();
        // Equals percentFloat times the width; for example, progress 50 of max 100 on a 200 px
        // background gives 200 - 0.5 * 200 = 100 px.
        layoutParams.width = (int) (ivWidth - ((1 - percentFloat) * ivWidth));
        progressImage.setLayoutParams(layoutParams);
        progressImage.postInvalidate();
        LogUtils.log("setProgress", " percentFloat=" + percentFloat + " ivWidth=" + ivWidth + " prowidth=" + layoutParams.width);
    }
}
