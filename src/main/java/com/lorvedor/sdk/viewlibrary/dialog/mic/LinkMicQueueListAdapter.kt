/*
 * Binds each queued link-mic user to an avatar and nickname cell. A mystery user gets a fixed
 * drawable and the name "神秘人"; any other user gets an avatar loaded with Glide and their own
 * nickname. isSelected drives a highlight color on both the avatar stroke and the nickname text.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.lorvedor.sdk.viewlibrary.R

class LinkMicQueueListAdapter : BaseQuickAdapter<LinkMicDialogUserItem, BaseViewHolder>(
    R.layout.item_link_mic_queue_list, null
) {

    override fun convert(holder: BaseViewHolder, item: LinkMicDialogUserItem) {
        val avatarImageView = holder.getView<ShapeableImageView>(R.id.iv_avatar)
        //头像
        if (item.isMystery == true) {
            avatarImageView.setImageResource(R.drawable.ic_mystery_man)
        } else {
            Glide.with(avatarImageView).load(item.avatarUrl).into(avatarImageView)
        }
        //选中/未选中状态的头像框
        if (item.isSelected) {
            avatarImageView.strokeColor = ColorStateList.valueOf(Color.parseColor("#F959A3"))
            avatarImageView.strokeWidth = 5.0f
        } else {
            avatarImageView.strokeColor = ColorStateList.valueOf(Color.TRANSPARENT)
            avatarImageView.strokeWidth = 5.0f
        }
        //昵称
        holder.getView<AppCompatTextView>(R.id.nickname).apply {
            text = if (item.isMystery == true) "神秘人" else item.nickname
            setTextColor(
                if (item.isSelected) Color.parseColor("#F959A3")
                else Color.parseColor("#333333")
            )
        }
    }

}
