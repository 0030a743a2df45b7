package com.lorvedor.module.livestudio.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts

class AnchorMoreActionListAdapter :
    BaseQuickAdapter<AnchorMoreItem, BaseViewHolder>(LiveStudioLayouts.item_more_action_list, null) {
    override fun convert(holder: BaseViewHolder, item: AnchorMoreItem) {
        // item.index is passed as a drawable resource id.
        holder.getViewOrNull<AppCompatImageView>(LiveStudioIds.iv_icon)?.setImageResource(item.index)
        holder.getViewOrNull<AppCompatImageView>(LiveStudioIds.iv_check)
            ?.setVisibility(if (item.checked) View.VISIBLE else View.GONE)
        // The red point follows isEnabled; missing views are skipped through getViewOrNull.
        holder.getViewOrNull<AppCompatImageView>(LiveStudioIds.iv_red_point)
            ?.setVisibility(if (item.enabled) View.VISIBLE else View.GONE)
        holder.getViewOrNull<AppCompatTextView>(LiveStudioIds.tv_title)?.setText(item.title)
    }
}
