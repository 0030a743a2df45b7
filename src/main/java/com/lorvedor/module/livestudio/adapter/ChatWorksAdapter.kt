package com.lorvedor.module.livestudio.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.talteren.network.bean.ChatWorksEntity

/** The quick messages of a private chat's input panel, one per chip; a tap sends it. */
class ChatWorksAdapter : BaseQuickAdapter<ChatWorksEntity, BaseViewHolder>(R.layout.view_chat_works_item) {

    override fun convert(holder: BaseViewHolder, item: ChatWorksEntity) {
        holder.setText(R.id.name_tv, item.content)
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }
}
