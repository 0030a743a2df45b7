package com.qz.video.view_new;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The column of menu buttons at the right side of the live player panel, stacked top to bottom. */
public class LiveRightMenuLayout extends LinearLayout {

    public LiveRightMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
