/*
 * Builds all three children in code inside a FrameLayout: two square image slots of 48dp at the
 * start and end, and a single-line title centred in the whole bar. The back image's tap walks the
 * context chain to find the activity and calls its onBackPressed. The right image is gone until
 * setRightImageSrc shows it, and its tap goes to whatever listener setOnRightImageListener gave
 * it.
 */
package com.qz.video.activity_new.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * A screen's title bar: a back image on the left that closes the hosting activity, a centred
 * title and an optional image on the right whose tap goes to the listener set for it.
 */
public class NavigationTitleBar extends FrameLayout {

    private final ImageView leftImage;
    private final TextView titleText;
    private final ImageView rightImage;

    public NavigationTitleBar(Context context) {
        this(context, null);
    }

    public NavigationTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One size serves as the bar's minimum height and as both image slots, e.g. 48dp at
        // density 3 is 144 px.
        int barHeight = dp(48);
        leftImage = new ImageView(context);
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        addView(leftImage, new LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));
        // The back tap is active from the start, even before setLeftImageSrc gives the image
        // something to show.
        leftImage.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            // With no activity in the context chain, the tap does nothing.
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTextColor(Color.BLACK);
        titleText.setSingleLine(true);
        // The title is centred across the full width of the bar, not between the two images.
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightImage = new ImageView(context);
        rightImage.setScaleType(ImageView.ScaleType.CENTER);
        rightImage.setVisibility(GONE);
        addView(rightImage, new LayoutParams(barHeight, barHeight, Gravity.END | Gravity.CENTER_VERTICAL));
        setMinimumHeight(barHeight);
    }

    public void setTitleText(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitleColor(@ColorInt int color) {
        titleText.setTextColor(color);
    }

    public void setLeftImageSrc(@DrawableRes int resId) {
        leftImage.setImageResource(resId);
    }

    /** Shows the right image; it stays hidden until one is set. */
    public void setRightImageSrc(@DrawableRes int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setOnRightImageListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    /** For bars laid over a picture: no background of its own. */
    public void applyTransparentStyle() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    private int dp(int value) {
        // The cast truncates, e.g. 48dp at density 1.33 gives 63.84, which becomes 63 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static Activity findActivity(Context context) {
        // A view's context can be a wrapper around the activity, so base contexts are unwrapped
        // until an Activity or a context that is not a wrapper is reached.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
