/*
 * Configures a SmartRefreshLayout with pull-to-refresh and load-more, and offers two ways to start
 * a refresh: through a helper, or after scrolling the first RecyclerView child to its top.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RefreshView(context: Context?, attrs: AttributeSet?) : SmartRefreshLayout(context, attrs), OnRefreshListener {

	/**
	 * The header triggers at 0.4 of its height, load-more works even when the content does not
	 * fill the screen, and the rebound takes 200 ms.
	 */
	init {
		setHeaderTriggerRate(0.4f)
		setEnableRefresh(true)
		setEnableLoadMore(true)
		setEnableLoadMoreWhenContentNotFull(true)
		setReboundDuration(200)
	}


	/**
	 * Only direct children are checked, and only the first RecyclerView found is scrolled.
	 */
	private fun scrollToTop() {
		var childCount = childCount
		if (childCount > 0) {
			var i = 0
			while (i < childCount) {
				val view = getChildAt(i)
				if (view is RecyclerView) {
					view.scrollToPosition(0)
					break
				}
				i++
			}
		}
	}

	fun refreshData() {
		// The helper runs before autoRefresh() starts the refresh.
		RefreshHelper.beforeRefresh(this)
		autoRefresh()
	}

	fun resetToTop() {
		scrollToTop()
		autoRefresh()
	}

	override fun onRefresh(refreshLayout: RefreshLayout) {
	}
}
