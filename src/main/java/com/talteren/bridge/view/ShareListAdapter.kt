package com.talteren.bridge.view

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.res.values.IdRes2
import app.res.view.ids.LayoutIds

/**
 * Each row shows the type's icon and title. getViewOrNull lets a layout that lacks either view
 * skip that binding.
 */
class ShareListAdapter : BaseQuickAdapter<ShareType, BaseViewHolder>(LayoutIds.item_share_view_list, null) {
    override fun convert(holder: BaseViewHolder, item: ShareType) {
        holder.getViewOrNull<AppCompatImageView>(IdRes2.iv_icon)?.setImageResource(item.resId)
        holder.getViewOrNull<AppCompatTextView>(IdRes2.tv_title)?.text = item.title
    }
}
