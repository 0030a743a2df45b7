package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.a.f_2
import com.scwang.smart.refresh.layout.c.g_2

class RefreshView(context: Context?, attrs: AttributeSet?) : SmartRefreshLayout(context, attrs), g_2 {

	init {
		R(0.4f)
		p(true)
		h(true)
		V(true)
		Y(200)
	}


	/**
	 * Only the first direct RecyclerView child is scrolled. Without one, nothing happens.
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
		// The helper runs before Q() starts the refresh.
		RefreshHelper.beforeRefresh(this)
		Q()
	}

	fun resetToTop() {
		scrollToTop()
		o()
	}

	override fun m0(refreshLayout: f_2) {
	}
}
