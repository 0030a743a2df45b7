package com.qz.video.view.level;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The player panel's slot for the level-up notice; its owner fills it. */
public class LevelNoticeAnimationView extends FrameLayout {

    public LevelNoticeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
