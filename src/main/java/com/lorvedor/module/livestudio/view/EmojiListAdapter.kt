/*
 * Binds emoji entities into item_emoji_list rows by setting each row's text to the entity's emoji
 * character.
 */
package com.lorvedor.module.livestudio.view

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiEntity

class EmojiListAdapter:
        BaseQuickAdapter<EmojiEntity, BaseViewHolder>(R.layout.item_emoji_list, null) {
    override fun convert(holder: BaseViewHolder, item: EmojiEntity) {
        // If a row has no tv_emoji view, this returns null and the row is left unchanged.
        val textView = holder.getViewOrNull<AppCompatTextView>(R.id.tv_emoji)
        textView?.text = item.emojiChar
    }

}
