/*
 * Binds each more-action row: the item's index is used directly as the icon's drawable resource,
 * and the title text is set. Views missing from the row layout are skipped through getViewOrNull.
 */
package com.lorvedor.module.livestudio.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R

class AnchorMoreActionListAdapter :
    BaseQuickAdapter<AnchorMoreItem, BaseViewHolder>(R.layout.item_more_action_list, null) {
    override fun convert(holder: BaseViewHolder, item: AnchorMoreItem) {
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.setImageResource(item.index)
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_check)
            ?.setVisibility(if (item.checked) View.VISIBLE else View.GONE)
        // The red dot follows enabled, not checked, so a row can show both marks at once.
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_red_point)
            ?.setVisibility(if (item.enabled) View.VISIBLE else View.GONE)
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.setText(item.title)
    }
}
