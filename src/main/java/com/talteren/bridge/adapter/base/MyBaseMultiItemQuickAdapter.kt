/*
 * Base multi-type list adapter that keeps the header visible while the empty view is shown, adds a
 * clear() that empties the data and redraws the list, and binds nothing in convert.
 */
package com.talteren.bridge.adapter.base

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class MyBaseMultiItemQuickAdapter<T : MultiItemEntity, K : BaseViewHolder>(data: MutableList<T>) : BaseMultiItemQuickAdapter<T, K>(data){

    init {
        headerWithEmptyEnable=true
    }

    //清空数据
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun convert(holder: K, item: T) {}
}
