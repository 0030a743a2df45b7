package com.lorvedor.module.livestudio.manager.refresh

import com.qz.video.view.EmptyView
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * How RefreshLayoutStatusManager drives a list: the refresh layout, whether pull-to-refresh and
 * load-more are on, whether more pages load on their own at the end, and the view shown when the
 * list is empty or failed.
 */
class RefreshLayoutConfig(
    val refreshLayout: RefreshLayout,
    val enableRefresh: Boolean = true,
    val enableLoadMore: Boolean = true,
    val layoutOption: Boolean = true,
    val emptyView: EmptyView? = null
)
