/*
 * Binds each guess history record into an item_guess_history row. The record's type picks a status
 * icon, and its text fields fill the state, result and time views. Data comes in through the
 * constructor list, and BaseQuickAdapter calls convert once for each row it binds.
 */
package com.lorvedor.module.livestudio.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.viewlibrary.extension.loadResource
import com.talteren.network.bean.pk.GuessHistoryEntity

class GuessHisAdapter(data:MutableList<GuessHistoryEntity>):BaseQuickAdapter<GuessHistoryEntity,BaseViewHolder>(R.layout.item_guess_history,data){
    override fun convert(holder: BaseViewHolder, item: GuessHistoryEntity) {
        // Types 0 to 4 each map to their own drawable. Any other value still calls loadResource,
        // passing 0 instead of skipping the call.
        when (item.type) {
            0 -> {
                // Each lookup uses getViewOrNull, so a layout without one of these ids just skips
                // that field instead of throwing.
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_guess_state)?.loadResource(R.drawable.ic_guess_type_bets)
            }
            1 -> {
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_guess_state)?.loadResource(R.drawable.ic_guess_type_win)
            }
            2 -> {
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_guess_state)?.loadResource(R.drawable.ic_guess_type_lost)
            }
            3 -> {
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_guess_state)?.loadResource(R.drawable.ic_guess_type_draw)
            }
            4 -> {
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_guess_state)?.loadResource(R.drawable.ic_guess_type_invalid)
            }
            else -> {
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_guess_state)?.loadResource(0)
            }
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_guess_state)?.text=item.typeDesc
        // The result text is amountDesc followed directly by the tool_bean string, with no
        // separator added. For example, "50" becomes "50" plus that string.
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_guess_result)?.text=item.amountDesc+context.getString(R.string.tool_bean)
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text=item.createAt
    }
}
