/*
 * A RecyclerView that pauses and resumes Glide image loading as the list scrolls, and reports when
 * a toolbar should show or hide. The owning lifecycle drives it: its ON_CREATE attaches the scroll
 * listener and its ON_DESTROY removes it. The listener stops Glide requests while the list moves
 * and resumes them once it is idle. It also adds up vertical scroll into scrollDistance and
 * compares that with MIN_SCROLL_DISTANCE to switch toolbarVisible and notify visibilityListener.
 */
package com.renrovia.im.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brivatix.common.util.ScrollImageHelper

class ChatContentListRecyclerView : RecyclerView, LifecycleObserver {

	/**
	 * Kept as one instance so the listener removed on destroy is the same one that was added on
	 * create.
	 */
	private val glideScrollListener = GlideRecyclerViewOnScrollListener()

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

	/**
	 * This runs only if the view has been registered with a Lifecycle through addObserver.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	fun onFatherCreate() {
		addOnScrollListener(glideScrollListener)
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun onFatherDestroy() {
		removeOnScrollListener(glideScrollListener)
	}

	//region 滚动处理器
	inner class GlideRecyclerViewOnScrollListener : OnScrollListener() {
		private var layoutManager: LinearLayoutManager? = null

		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			super.onScrollStateChanged(recyclerView, newState)
			try {
				when (newState) {
					RecyclerView.SCROLL_STATE_IDLE -> {
						//滚动停止 恢复加载
						recover()
					}
					// Glide stays paused through both a drag and a fling, and does not resume
					// until the list settles to idle.
					RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
						//暂停图片加载
						pause()
						// 暂停小图片加载
						ScrollImageHelper.pauseSmallImageLoad(this@ChatContentListRecyclerView)
					}
					else -> {
						//暂停图片加载
						pause()
					}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			super.onScrolled(recyclerView, dx, dy)
			// The layout manager is cached on the first scroll. If it is not a
			// LinearLayoutManager, the position falls back to -1, so the top-of-list branch is
			// never taken.
			if (layoutManager == null) {
				layoutManager = recyclerView.layoutManager as? LinearLayoutManager
			}

			val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
			if (firstVisibleItemPosition == 0) {
				if (!toolbarVisible) {
					toolbarVisible = true
					visibilityListener?.onShow()
				}
			} else {
				// The check uses the total from earlier calls. For example, with the toolbar
				// visible and dy=10 per call, the total goes 0, 10, 20, 30. The fourth call sees
				// 30 > 25, hides the toolbar and resets the total.
				if (scrollDistance > MIN_SCROLL_DISTANCE && toolbarVisible) {
					toolbarVisible = false
					visibilityListener?.onHide()
					scrollDistance = 0
				}
				if (scrollDistance < -MIN_SCROLL_DISTANCE && !toolbarVisible) {
					toolbarVisible = true
					visibilityListener?.onShow()
					scrollDistance = 0
				}
			}
			// Only scrolling that would flip the current state is added, so moving the opposite
			// way never lowers the total.
			if (toolbarVisible && dy > 0 || !toolbarVisible && dy < 0) {
				scrollDistance += dy
			}
		}

    }
    //endregion

    //region 滚动代理处理
	private fun pause() {
		// This pauses the Glide request manager bound to the application context rather than one
		// tied to an activity.
		Glide.with(context.applicationContext).pauseRequests()
	}

	private fun recover() {
		Glide.with(context.applicationContext).resumeRequests()
	}
	//endregion

	private var visibilityListener: ToolbarVisibilityListener? = null
	private var toolbarVisible = true
	/**
	 * Signed pixel total: it grows while scrolling down with the toolbar shown and shrinks while
	 * scrolling up with it hidden.
	 */
	private var scrollDistance = 0

	interface ToolbarVisibilityListener {
		fun onShow()
		fun onHide()
	}

	companion object {
		const val MIN_SCROLL_DISTANCE = 25
	}
}
