package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer of the player panel where barrage (floating comment) animations are drawn; its
 * children may be placed outside its bounds while they fly in.
 */
public class BarrageAnimationView extends FrameLayout {

    public BarrageAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }
}
