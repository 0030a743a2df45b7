/*
 * Routes both ViewPager touch entry points through a catch for IllegalArgumentException, which
 * ViewPager's pointer handling can throw, so a bad touch sequence ends the gesture instead of the
 * app.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores the pointer-index errors ViewPager throws on some multi-touch
 * sequences, instead of crashing.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Reporting no intercept leaves the event with the children, and the pager does not
            // start a drag from it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event counts as unconsumed; the next event goes through ViewPager again.
            return false;
        }
    }
}
