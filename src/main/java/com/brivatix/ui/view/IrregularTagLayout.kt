/*
 * A flow layout that places children left to right and wraps to a new row when the next child
 * would pass the view's width. onMeasure computes each child's left, top, right and bottom and
 * stores them in rects. onLayout then applies them by child index, so a measure pass must fill
 * rects before layout.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class IrregularTagLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * One array of left, top, right and bottom per child in child order, relative to this view,
     * with padding ignored.
     */
    private val rects = mutableListOf<IntArray>()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).layout(rects[i][0], rects[i][1], rects[i][2], rects[i][3])
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This sets this.measuredWidth, which serves as the wrap limit below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        rects.clear()

        var measuredWidth = 0
        var measuredHeight = 0
        var rowTop = 0
        var maxRowWidth = 0

        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val layoutParams = child.layoutParams as LinearLayout.LayoutParams
            if (i == 0) {
                // The first row's height comes from the first child.
                measuredHeight += layoutParams.topMargin + child.measuredHeight + layoutParams.bottomMargin
            }
            // wrap to a new row when the child does not fit
            if (measuredWidth + layoutParams.leftMargin + child.measuredWidth + layoutParams.rightMargin > this.measuredWidth) {
                // Each row's height is taken from the child that starts it. With a limit of 300
                // and children 140 wide including margins, the third child would end at 420, so it
                // wraps and gets left 10 when its left margin is 10. A first child wider than the
                // limit also wraps, which adds a second row's height.
                rowTop += layoutParams.topMargin + child.measuredHeight + layoutParams.bottomMargin
                measuredHeight += layoutParams.topMargin + child.measuredHeight + layoutParams.bottomMargin
                measuredWidth = 0
            }

            val childRect = IntArray(4)
            childRect[0] = measuredWidth + layoutParams.leftMargin
            childRect[1] = rowTop + layoutParams.topMargin
            childRect[2] = measuredWidth + layoutParams.leftMargin + child.measuredWidth
            childRect[3] = rowTop + layoutParams.topMargin + child.measuredHeight
            rects.add(childRect)

            measuredWidth += (layoutParams.leftMargin + child.measuredWidth + layoutParams.rightMargin)
            if (measuredWidth > maxRowWidth) {
                maxRowWidth = measuredWidth
            }
        }

        // With an EXACTLY spec the given size is used. Otherwise the width is the widest row
        // including margins, and the height is the sum of the row heights.
        val finalWidth = if (MeasureSpec.EXACTLY == MeasureSpec.getMode(widthMeasureSpec)) MeasureSpec.getSize(widthMeasureSpec) else maxRowWidth
        val finalHeight = if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) MeasureSpec.getSize(heightMeasureSpec) else measuredHeight

        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun removeAllViews() {
        // Cleared together with the children so stale rects are never applied.
        rects.clear()
        super.removeAllViews()
    }

}
