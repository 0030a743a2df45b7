/*
 * Binds ShareType values to item_share_view_list rows, taking the icon from resId and the label
 * from title. It starts with no data, and ShareView supplies the list and handles clicks.
 * getViewOrNull skips a view the layout lacks.
 */
package com.talteren.bridge.view

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.bridge.R

class ShareListAdapter : BaseQuickAdapter<ShareType, BaseViewHolder>(R.layout.item_share_view_list, null) {
    override fun convert(holder: BaseViewHolder, item: ShareType) {
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.setImageResource(item.resId)
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text = item.title
    }
}
