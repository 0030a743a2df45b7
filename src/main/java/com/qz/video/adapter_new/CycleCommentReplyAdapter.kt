/*
 * Binds one reply inside an expanded comment: avatar, author name, text, time, and whether the
 * delete control and author badge show. It follows the same visibility rules as the parent comment
 * adapter, but it always shows the author's own nickname.
 */
package com.qz.video.adapter_new

import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.network.bean.cycle.CycleCommentEntity
import com.qz.video.activity_new.item.ReplyAdapterItem
import com.qz.video.app.YZBApplication
import com.qz.video.utils.DateUtils
import com.rose.lily.R
import com.brivatix.ui.view.ImageLoader

/**
 * isSelf defaults to false, so by default the delete control shows only on the current user's own
 * replies.
 */
class CycleCommentReplyAdapter(data: List<CycleCommentEntity>,isSelf:Boolean=false) :
    MyBaseQuickAdapter<CycleCommentEntity, BaseViewHolder>(R.layout.item_cycle_comment_reply, data) {

    private val selfComment:Boolean = isSelf

    override fun convert(helper: BaseViewHolder, item: CycleCommentEntity) {
        ImageLoader.loadAvatar(helper.getView(R.id.iv_user_logo), item.userInfo.logoUrl)
        // Unlike the parent adapter, the name is always userInfo's, even when the item is a reply
        // to someone.
        helper.setText(R.id.tv_user_name,item.userInfo.nickname )
        val contentText: TextView = helper.getView(R.id.tv_reply_comment)
        if (!item.reply) {
            contentText.text = item.content
        } else {
            val replyContent =
                context.resources.getString(R.string.reply) + item.replyUserInfo.nickname + ":" + item.content
            contentText.text = ReplyAdapterItem.highlightText(
                    context.resources.getColor(R.color.reply_blue),
                    replyContent,
                    item.replyUserInfo.nickname
            )
        }

        // The timestamp is converted from seconds to milliseconds, as in the parent adapter.
        helper.setText(R.id.tv_time_reply,
            DateUtils.formatTime(
                context,
                item.createTimestamp * 1000
            )
        )
        // setGone(true) hides the control, so it is visible only in a self list or when the
        // author's name equals the current user's.
        helper.setGone(R.id.author_delete, !this.selfComment && item.userInfo.name != YZBApplication.getUserInfo().name)

        helper.setGone(R.id.trend_author,!item.authorComment)

    }

}
