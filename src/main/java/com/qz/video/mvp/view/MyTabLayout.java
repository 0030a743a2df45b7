/*
 * Adds nothing to MagicIndicator beyond the two-argument constructor used when inflating from
 * layout XML.
 */
package com.qz.video.mvp.view;

import android.content.Context;
import android.util.AttributeSet;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyTabLayout extends MagicIndicator {
    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
