/*
 * ViewPager that sizes itself from its children and moves tagged children to the slot of their
 * page index. onMeasure first measures every child against the pager's own specs, then takes the
 * tallest child's height and, for AT_MOST width, the widest child's width. onLayout runs the
 * normal ViewPager layout, then re-places each child whose tag is set into the slot given by that
 * tag, aligned to the bottom.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class WrapperViewPager constructor(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = right - left
        var childCount = childCount
        var i = 0
        if (childCount > 0) {
            do {
                // The tag must be an Int page index; any other non-null tag fails the cast with
                // ClassCastException.
                val child = getChildAt(i++)
                if (child.tag != null) {
                    // Example: width 1080 and tag 2 give l = 2160 and r = 3240; with bottom 500
                    // and a 200-pixel-tall child, t = 300, so the child sits flush with the
                    // bottom.
                    val l = (child.tag as Int) * width
                    val t = bottom - child.measuredHeight
                    val r = l + width
                    val b = bottom
                    child.layout(l, t, r, b)
                }
            } while (i < childCount)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var maxWidth = 0
        var maxHeight = 0
        //先测量子控件
        var childCount = childCount
        var i = 0
        if (childCount > 0) {
            do {
                val child = getChildAt(i++)
                val lp = child.layoutParams
                // Padding 0 is passed, so with an EXACTLY or AT_MOST parent spec a MATCH_PARENT
                // child gets the pager's full size and a WRAP_CONTENT child gets at most that
                // size.
                val childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, lp.width)
                val childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height)
                child.measure(childWidthSpec, childHeightSpec)
            } while (i < childCount)
        }
        // AT_MOST and UNSPECIFIED take the tallest child (0 with no children), and EXACTLY keeps
        // the given size.
        when (heightMode) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                maxHeight = 0
                childCount = getChildCount()
                i = 0
                if (childCount <= 0) {
                    heightSize = 0
                } else {
                    do {
                        val child = getChildAt(i++)
                        // Uses the heights measured in the loop above, so this must run after that
                        // loop.
                        maxHeight = Math.max(maxHeight, child.measuredHeight)
                    } while (i < childCount)
                    //AT_MOST模式，则heightSize为View中使用的高度，重新赋值
                    heightSize = maxHeight
                }
            }
            MeasureSpec.EXACTLY -> {
                //拿到固定值
            }
            else -> {
                heightSize = 0
            }
        }
        val heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        when (widthMode) {
            // Only AT_MOST shrinks to the widest child; UNSPECIFIED falls to the else branch and
            // yields width 0, and EXACTLY keeps the given size.
            MeasureSpec.AT_MOST -> {
                maxWidth = 0
                childCount = getChildCount()
                i = 0
                if (childCount <= 0) {
                    widthSize = 0
                } else {
                    do {
                        val child = getChildAt(i++)
                        maxWidth = Math.max(maxWidth, child.measuredWidth)
                    } while (i < childCount)
                    widthSize = maxWidth
                }
            }

            MeasureSpec.EXACTLY -> {

            }
            else -> {
                widthSize = 0
            }
        }
        //根据子设置来设置自己的宽高
        val widthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)

        //最后一步将宽高设置回去
        setMeasuredDimension(widthSize, heightSize)
    }
}
