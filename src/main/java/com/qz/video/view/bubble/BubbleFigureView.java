package com.qz.video.view.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows the count of a combo gift as an "x N" figure that floats up and fades out over the given
 * time; a new count starts its own figure.
 */
public class BubbleFigureView extends FrameLayout {

    public BubbleFigureView(Context context) {
        this(context, null);
    }

    public BubbleFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public void showBubble(int count, int durationMillis) {
        if (count <= 0) return;
        TextView figure = new TextView(getContext());
        figure.setText("x" + count);
        figure.setTextColor(Color.parseColor("#FFD200"));
        figure.setTypeface(Typeface.DEFAULT_BOLD);
        figure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        addView(figure, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        float rise = 60 * getResources().getDisplayMetrics().density;
        figure.animate()
                .translationY(-rise)
                .alpha(0f)
                .setDuration(Math.max(0, durationMillis))
                .withEndAction(() -> removeView(figure))
                .start();
    }
}
