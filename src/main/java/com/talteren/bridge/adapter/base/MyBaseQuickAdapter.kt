package com.talteren.bridge.adapter.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The app's single-layout BaseQuickAdapter: a header stays visible with the empty view, and
 * [clear] empties the list.
 */
abstract class MyBaseQuickAdapter<T, K : BaseViewHolder>(layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, K>(layoutResId, data) {

    init {
        headerWithEmptyEnable = true
    }

    //清空数据
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }
}
