package com.qz.video.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The root of a dialog page whose own background stays see-through, so the screen behind shows. */
public class BackgroundTransparentLayout extends FrameLayout {

    public BackgroundTransparentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
