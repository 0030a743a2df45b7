/*
 * A CoordinatorLayout whose touch handling can be switched off. While setScrollable(false) is in
 * effect, onInterceptTouchEvent claims every touch event so children never receive them; otherwise
 * the normal CoordinatorLayout interception runs.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * 不可滑动时拦截全部触摸事件的 CoordinatorLayout
 */
class CustomCoordinatorLayout(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout(context, attrs) {
    private var scrollable = true

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!scrollable) {
            "isScrollable = $scrollable"
            // Returning true keeps the gesture away from the children.
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

}
