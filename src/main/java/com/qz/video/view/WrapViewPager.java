/*
 * Measuring lets ViewPager measure first, re-measures every child against the pager's own specs,
 * then takes each dimension from the spec or from the largest child. Layout lets ViewPager place
 * its pages and then repositions tagged children.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 非EXACTLY模式下，宽高取所有子页面测量值中的最大值
 */
public class WrapViewPager extends ViewPager {

    public WrapViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs first, so the loop's layout calls override ViewPager's placement of tagged
        // children.
        super.onLayout(changed, l, t, r, b);
        // A child with a tag is treated as a page overlay. The tag must be an Integer page index,
        // otherwise the cast throws. For example, tag 2 with width 360 is placed at x 720 to 1080,
        // with its bottom edge at the pager's bottom (b - t in its own coordinates).
        int width = r - l;
        // 带tag的子View按tag所示的页序贴底布局
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() != null) {
                int xPos = (Integer) child.getTag() * width;
                child.layout(xPos, (b - t) - child.getMeasuredHeight(), xPos + width, b - t);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The loop after this re-measures every child with specs built from the pager's specs and
        // the child's layout params, with no padding subtracted.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // For example, an EXACTLY 800 parent spec gives AT_MOST 800 for WRAP_CONTENT and
            // EXACTLY 800 for MATCH_PARENT.
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            int childheightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);

            child.measure(childWidthSpec, childheightSpec);
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            // 确切的值或者MATCH_PARENT
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // 获取最大的高度值
                for (int i = 0; i < getChildCount(); i++) {
                    // Children measured at 200 and 320 give a height of 320; with no children the
                    // height stays 0.
                    height = Math.max(height, getChildAt(i).getMeasuredHeight());
                }
                break;
        }
        // The chosen size is wrapped as an EXACTLY spec, and both specs are then stored as the
        // measured dimensions.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            // 确切的值或者MATCH_PARENT
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // 获取最大的宽度值
                for (int i = 0; i < getChildCount(); i++) {
                    width = Math.max(width, getChildAt(i).getMeasuredWidth());
                }
                break;
        }
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

    }
}
