package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The area of the player panel that holds the lottery draw entry. */
public class LotteryDrawView extends FrameLayout {

    public LotteryDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
