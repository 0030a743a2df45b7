/*
 * Forces the image's height to follow the width its parent allows, times a ratio set in code;
 * while the ratio is 0 or less, measuring is left entirely to the image view.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image whose height is its width times the ratio (0 = measured as usual). */
public class RatioImageView extends AppCompatImageView {
    private float mRatio;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmRatio(float ratio) {
        // Only a changed ratio asks for a new layout, so setting the same value again costs
        // nothing.
        if (mRatio != ratio) {
            mRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Width 400 with ratio 0.75 gives an exact height of 300; the cast drops any fraction.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
