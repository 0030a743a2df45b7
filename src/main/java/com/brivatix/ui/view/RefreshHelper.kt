package com.brivatix.ui.view

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * Readies a refresh layout for a refresh from the top: a running load-more is ended and the
 * "no more data" mark is cleared, because the refreshed list starts over.
 */
object RefreshHelper {

    fun beforeRefresh(layout: RefreshLayout) {
        if (layout.state == RefreshState.Loading) {
            layout.finishLoadMore()
        }
        layout.setNoMoreData(false)
    }
}
