/*
 * A RecyclerView that pauses Glide image requests while the list moves and resumes them when it
 * goes idle. It also tracks scroll distance to tell an OnScrollBoundaryListener when the list
 * reaches the top or leaves it. The scroll listener is attached only between ON_CREATE and
 * ON_DESTROY of an observed lifecycle.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

open class GlideRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs), LifecycleObserver {

    /**
     * Distance scrolled in the direction that would flip the state, reset to 0 after each
     * notification.
     */
    private var scrollDy = 0
    private var listener: OnScrollBoundaryListener? = null
    private val scrollListener = GlideRecyclerViewOnScrollListener()
    /**
     * True initially and after onReachTop, false after onLeaveTop, so each callback fires once per
     * transition.
     */
    private var isScrollingDown = true

    interface OnScrollBoundaryListener {
        fun onReachTop()
        fun onLeaveTop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onFatherCreate() {
        addOnScrollListener(scrollListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFatherDestroy() {
        removeOnScrollListener(scrollListener)
    }

    inner class GlideRecyclerViewOnScrollListener : OnScrollListener() {
        private var layoutManager: LinearLayoutManager? = null
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (layoutManager == null) {
                // Cached on the first scroll. With a non-linear layout manager it stays null, the
                // first visible position reads as -1, and the top is never detected by position.
                layoutManager = recyclerView.layoutManager as? LinearLayoutManager?
            }
            // Showing item 0 reports onReachTop at once, whatever distance has been accumulated.
            if ((layoutManager?.findFirstVisibleItemPosition() ?: -1) == 0) {
                if (!isScrollingDown) {
                    isScrollingDown = true
                    listener?.onReachTop()
                }
            } else {
                // The check uses the total from earlier callbacks. With dy values of 10, 10, 10
                // the total reaches 30, and the fourth callback fires onLeaveTop and resets it to
                // 0.
                if (scrollDy > 25 && isScrollingDown) {
                    isScrollingDown = false
                    listener?.onLeaveTop()
                    scrollDy = 0
                }
                if (scrollDy < -25 && !isScrollingDown) {
                    isScrollingDown = true
                    listener?.onReachTop()
                    scrollDy = 0
                }
            }
            // Only movement that would flip the state accumulates, and movement the other way is
            // not subtracted.
            if (isScrollingDown && dy > 0 || !isScrollingDown && dy < 0) {
                scrollDy += dy
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            try {
                when (newState) {
                    // Requests resume only when idle. The application context makes this the
                    // app-wide Glide request manager, and any exception is printed rather than
                    // thrown.
                    SCROLL_STATE_IDLE -> Glide.with(context.applicationContext).resumeRequests()
                    SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING -> Glide.with(context.applicationContext).pauseRequests()
                    else -> Glide.with(context.applicationContext).pauseRequests()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
