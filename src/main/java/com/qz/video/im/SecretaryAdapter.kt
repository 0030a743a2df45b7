/*
 * Binds one message row per item: the formatted time, an avatar with a fallback image, and the
 * message text with tappable URLs and mentions. Rows are reused, so each branch sets the text and
 * bubble background explicitly rather than keeping what a previous binding left.
 */
package com.qz.video.im

import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.talteren.network.bean.MessageItemEntityArray
import com.google.android.material.imageview.ShapeableImageView
import com.qz.video.utils.ChannelFlags
import com.qz.video.utils.DateUtils
import com.qz.video.utils.TextLinkUtils
import com.rose.lily.R

class SecretaryAdapter :
    BaseQuickAdapter<MessageItemEntityArray.ItemsEntity, BaseViewHolder>(R.layout.item_message1) {
    override fun convert(holder: BaseViewHolder, item: MessageItemEntityArray.ItemsEntity) {
        holder.getViewOrNull<TextView>(R.id.msg_date_time_tv)?.text =
            DateUtils.formatDate(item.time, "MM/dd HH:mm")
        // The fallback image depends on ChannelFlags and is passed as both the placeholder and the
        // error image.
        val defaultRes: Int = if (ChannelFlags.isAlternateChannel()) {
            R.mipmap.ys_default_profile
        } else {
            R.mipmap.zj_head_n_img
        }
        // The fallback avatar is shown when logourl is null, and the load replaces any earlier one
        // into the reused row. The activity fills empty logos with the group icon beforehand.
        holder.getViewOrNull<ShapeableImageView>(R.id.user_logo_iv)?.loadImage(item.content?.data?.logourl, defaultRes, defaultRes)
        val text: String = item.content?.data?.text ?: ""
        if (!TextUtils.isEmpty(text)) {
            holder.getViewOrNull<TextView>(R.id.msg_content_tv)
                ?.setBackgroundResource(R.drawable.shape_item_chat_content_left_text_bg)
            // URLs are linkified first, and mention links are then added to that result.
            val textSpan1 = TextLinkUtils.linkifyUrls(context, text, false)
            val textSpan = TextLinkUtils.linkifyMentions(context, textSpan1, false)
            // LinkMovementMethod is set only when the result is a Spannable, because it is what
            // makes link spans respond to taps.
            if (!TextUtils.isEmpty(textSpan) && textSpan is Spannable) {
                holder.getViewOrNull<TextView>(R.id.msg_content_tv)?.movementMethod =
                    LinkMovementMethod.getInstance()
                holder.getViewOrNull<TextView>(R.id.msg_content_tv)?.text = textSpan
            } else {
                holder.getViewOrNull<TextView>(R.id.msg_content_tv)?.text = textSpan
            }
        } else {
            // Empty text clears both the text and the bubble background, so a recycled row does
            // not show an empty bubble.
            holder.getViewOrNull<TextView>(R.id.msg_content_tv)?.text = ""
            holder.getViewOrNull<TextView>(R.id.msg_content_tv)?.setBackgroundResource(0)
        }
    }
}
