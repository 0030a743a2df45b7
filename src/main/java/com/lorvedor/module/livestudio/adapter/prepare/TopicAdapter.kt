package com.lorvedor.module.livestudio.adapter.prepare

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The suggested room titles offered while preparing to go live, one per row. */
class TopicAdapter : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(android.R.id.text1).text = item
    }
}
