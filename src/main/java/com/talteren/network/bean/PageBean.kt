package com.talteren.network.bean

import java.io.Serializable

/**
 * One page of a paged list: the items, the cursor of the next page (-1 = no more), the counts,
 * and whether it was loaded as a "load more" (set by the caller, not the server).
 */
class PageBean<T> : Serializable {
    var list: ArrayList<T>? = null
    var start: Int = 0
    var count: Int = 0
    var next: Int = 0
    var total: Int = 0

    @JvmField
    var loadMore: Boolean = false

    var isLoadMore: Boolean
        get() = loadMore
        set(value) {
            loadMore = value
        }
}
