/*
 * Binds each chat room entity to one row of a chat list: the avatar through Glide, the nickname,
 * the formatted last message time, a preview of the last message and an unread badge. Each view is
 * fetched with getViewOrNull, so a layout without that view simply skips its part.
 */
package com.renrovia.im.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.brivatix.commen.util.LogHelper
import com.brivatix.commen.util.NumberUtil
import com.brivatix.common.util.BirthdayUtils
import com.brivatix.common.util.TimeFormat
import com.renrovia.im.R
import com.google.android.material.imageview.ShapeableImageView

class ChatRoomListAdapter :
    BaseQuickAdapter<EVIMChatRoomEntity, BaseViewHolder>(R.layout.item_chat_room_list) {

    override fun convert(holder: BaseViewHolder, item: EVIMChatRoomEntity) {
        holder.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.let { imageView ->
            Glide.with(imageView)
                    .load(item.remoteUserAvatar)
                    .into(imageView)
        }

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.let { tvNickname ->
            tvNickname.text = item.remoteUserNickname
        }

        // The stored time string is converted to a Long before formatting with the YY_MM_DD
        // pattern.
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.let { tvTime ->
            tvTime.text = BirthdayUtils.formatTime(NumberUtil.parseLong(item.lastMessageTime), TimeFormat.YY_MM_DD)
        }

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_content)?.let { tvContent ->
            val text = when (item.lastMessageType) {
                MessageType.TEXT, MessageType.SEEK_TEXT -> item.lastMessageTextContent
                MessageType.IMAGE -> "[图片]"
                MessageType.VIDEO -> "[视频]"
                MessageType.GIFT -> "hi～我送了你一个礼物"
                MessageType.LIVE -> "[直播]"
                MessageType.RED_ENVELOPE -> "[红包]"
                MessageType.TRANSFER -> "[转账]"
                MessageType.HOOK_UP -> "[撩一下]"
                MessageType.PRIVATE_CHAT -> "[秘聊]"
                MessageType.OPEN_RED_ENVELOPE -> {
                    LogHelper.log("OPEN_RED_ENVELOPE","OwnerImId = ${EVIMClient.instance.currentImId} - lastMessageFrom = ${item.lastMessageFrom}")
                    // When the last message came from the current IM id, the text names the remote
                    // user as the one who claimed the envelope. Otherwise it says the current user
                    // claimed the remote user's envelope.
                    if (EVIMClient.instance.currentImId == item.lastMessageFrom) {
                        "你的红包被${item.remoteUserNickname}领取"
                    } else "你领取了${item.remoteUserNickname}的红包"
                }
                else -> "[未知消息类型]"
            }
            tvContent.text = text
        }

        holder.getViewOrNull<AppCompatTextView>(R.id.tv_unread_count)?.let { tvCount ->

            val unreadCount = NumberUtil.parseInt(item.unreadCount)

            // The parsed number decides visibility, but the badge shows the original string.
            // Setting GONE in the else branch keeps a recycled row from showing an earlier item's
            // count.
            if (unreadCount > 0) {
                tvCount.visibility = View.VISIBLE
                tvCount.text = item.unreadCount
            } else {
                tvCount.visibility = View.GONE
            }
        }
    }
}
