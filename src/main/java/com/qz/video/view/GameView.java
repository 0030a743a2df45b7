package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The area of the player panel that holds a live-room game. */
public class GameView extends FrameLayout {

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
