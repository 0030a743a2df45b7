package com.talteren.bridge.adapter.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The app's single-layout BaseQuickAdapter: a header stays visible with the empty view, and
 * [clear] empties the list. The list passed in is shared, not copied, when it is mutable.
 */
open class MyBaseQuickAdapter<T, K : BaseViewHolder>(layoutResId: Int, data: List<T>? = null) :
    BaseQuickAdapter<T, K>(layoutResId, (data as? MutableList<T>) ?: data?.toMutableList()) {

    init {
        headerWithEmptyEnable = true
    }

    //清空数据
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun convert(holder: K, item: T) {}
}
