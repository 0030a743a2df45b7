package com.lorvedor.module.livestudio.view

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiEntity

class EmojiListAdapter:
        BaseQuickAdapter<EmojiEntity, BaseViewHolder>(LiveStudioLayouts.item_emoji_list, null) {
    override fun convert(holder: BaseViewHolder, item: EmojiEntity) {
        // Returns null when the layout has no tv_emoji. The item is then left blank.
        val textView = holder.getViewOrNull<AppCompatTextView>(LiveStudioIds.tv_emoji)
        textView?.text = item.emojiChar
    }

}
