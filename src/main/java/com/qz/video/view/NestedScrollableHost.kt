package com.qz.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2.
 * The scrollable element needs to be the immediate and only child of this host layout.
 */
class NestedScrollableHost(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var touchStartX = 0f
    private var touchStartY = 0f

    init {
        this.touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

     /**
      * The receiver is a ViewPager2 orientation, where 0 is horizontal and 1 is vertical. The sign
      * is negated because a positive finger delta scrolls content toward the start.
      */
     private fun Int.canScrollInDirection(delta: Float): Boolean {
        val direction = -sign(delta).toInt()
        return when (this) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleParentIntercept(e: MotionEvent) {
        val parentViewPager = parentViewPager ?: return
        val orientation: Int = parentViewPager.orientation ?: return

        // Early return if child can't scroll in same direction as parent
        if (!orientation.canScrollInDirection(-1f)
            && !orientation.canScrollInDirection(1f)
        ) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            touchStartX = e.x
            touchStartY = e.y
            // Disallow parent to intercept touch events.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - touchStartX
            val dy = e.y - touchStartY
            val isVpHorizontal = (orientation == ViewPager2.ORIENTATION_HORIZONTAL)

            // Assuming ViewPager2 touch-slop is 2x touch-slop of child
            val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
            val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f
            // Nothing is decided until scaled movement passes the slop, so the parent stays
            // blocked as set on DOWN. Example: slop 8 on a horizontal pager, with dx 20 and dy 5,
            // gives 10 vs 5; this passes and the child is queried.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // This is true when the dominant axis differs from the pager's axis.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (orientation.canScrollInDirection(if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    /**
     * Always returns the FrameLayout default. This method only changes whether ancestors may
     * intercept.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Walks up to the nearest ViewPager2 ancestor. If there is none, the result is null and
     * touches are left alone.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * Only the first child is consulted for scrollability.
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null
}
