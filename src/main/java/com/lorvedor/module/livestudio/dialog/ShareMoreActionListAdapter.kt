/*
 * Binds ShareMoreItem entries to item_more_action_list rows. The icon comes from item.index as a
 * drawable resource, the check mark shows when checked, the red dot shows when enabled, and the
 * title comes from item.title. getViewOrNull skips any view a row lacks instead of failing.
 */
package com.lorvedor.module.livestudio.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R

class ShareMoreActionListAdapter : BaseQuickAdapter<ShareMoreItem, BaseViewHolder>(R.layout.item_more_action_list) {

    override fun convert(holder: BaseViewHolder, item: ShareMoreItem) {
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.setImageResource(item.index)
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_check)?.visibility =
                if (item.checked) View.VISIBLE else View.GONE
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_red_point)?.visibility =
                if (item.enabled) View.VISIBLE else View.GONE
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.setText(item.title)
    }
}
