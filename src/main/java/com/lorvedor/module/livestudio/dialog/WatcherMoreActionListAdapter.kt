package com.lorvedor.module.livestudio.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R

/**
 * Binds WatcherMoreItem entries to the same row layout as the share list. Here checked drives the
 * red dot, and iv_check is never touched, so it keeps the visibility set in the layout. Missing
 * views are skipped by getViewOrNull.
 */
class WatcherMoreActionListAdapter : BaseQuickAdapter<WatcherMoreItem, BaseViewHolder>(R.layout.item_more_action_list){

    override fun convert(holder: BaseViewHolder, item: WatcherMoreItem) {
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.setImageResource(item.index)
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_red_point)?.visibility =
                if (item.checked) View.VISIBLE else View.GONE
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.setText(item.title)
    }
}
