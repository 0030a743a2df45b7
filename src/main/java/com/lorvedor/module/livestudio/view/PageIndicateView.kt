package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * A row of page dots under a paged grid: one dot per page, the current page's dot opaque and the
 * others faint. A single page shows no dots.
 */
class PageIndicateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var currentIndex = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setPageCount(count: Int) {
        removeAllViews()
        if (count <= 1) return
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.WHITE)
                }
            }, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        setCurrentPageIndex(currentIndex.coerceAtMost(count - 1))
    }

    fun setCurrentPageIndex(index: Int) {
        currentIndex = index
        for (i in 0 until childCount) {
            getChildAt(i).alpha = if (i == index) 1f else 0.3f
        }
    }
}
