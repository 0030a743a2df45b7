/*
 * Binds each task row: the icon through Glide, the description, and a reward line, then the status
 * shown one of two ways depending on the mode fixed at construction. In anchor mode an enabled or
 * disabled button carries the status and is the only view that reports child clicks. In viewer
 * mode a colored text label carries it and the button is hidden.
 */
package com.lorvedor.module.livestudio.dialog

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.talteren.network.bean.AnchorTaskItemEntity

class AnchorTaskListAdapter(private val isAnchor: Boolean) :
    BaseQuickAdapter<AnchorTaskItemEntity, BaseViewHolder>(R.layout.item_anchor_task_list, null) {
    init {
        // Registered before the first row is made, since the adapter binds child clicks when it
        // creates a row; only in anchor mode, as viewer rows have no child click views.
        if (isAnchor) addChildClickViewIds(R.id.btn_status)
    }

    override fun convert(holder: BaseViewHolder, item: AnchorTaskItemEntity) {
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_icon)?.let { ivIcon ->
            Glide.with(ivIcon)
                .load(item.icon)
                .into(ivIcon)
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_task_title)?.text = item.description
        // The %s slot takes the reward; a null reward prints as the text null.
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_task_reward)?.text = String.format("奖励：%s元宝", item.reward)
        if (isAnchor) {
            // Both status views get their visibility set on every bind, so exactly one shows
            // whatever the layout default is.
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_status)?.setVisibility(View.GONE)
            holder.getViewOrNull<AppCompatButton>(R.id.btn_status)?.apply {
                setVisibility(View.VISIBLE)
                // Status "1" is the only claimable state and "2" means done; anything else, such
                // as null or "3", reads 未完成 with the button disabled.
                if (item.status == "1") {
                    isEnabled = true
                    text = "领取"
                } else if (item.status == "2") {
                    isEnabled = false
                    text = "已完成"
                } else {
                    isEnabled = false
                    text = "未完成"
                }
            }
        } else {
            holder.getViewOrNull<AppCompatButton>(R.id.btn_status)?.setVisibility(View.GONE)
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_status)?.apply {
                setVisibility(View.VISIBLE)
                // Viewers can't see the claim state: "1" and "2" both read 已完成 in one color, and
                // every other value reads 未完成 in another.
                if (item.status == "1" || item.status == "2") {
                    text = "已完成"
                    setTextColor(Color.parseColor("#9B9191"))
                } else {
                    text = "未完成"
                    setTextColor(Color.parseColor("#842513"))
                }
            }
        }
    }
}
