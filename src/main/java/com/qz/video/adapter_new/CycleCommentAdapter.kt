/*
 * Binds top-level circle comments; each can expand into a nested RecyclerView of replies driven by
 * CycleCommentReplyAdapter. A click or delete on a reply is passed to actionListener as the
 * parent's position and the reply's position. A delete also removes the reply locally and lowers
 * the parent's replyCount. The row is then refreshed, either with payload 1, which rebuilds only
 * the reply area, or with no payload, which rebinds the whole row. Callbacks come only from
 * setActionCallbacks; until it is called, clicks are ignored but local deletes still happen.
 */
package com.qz.video.adapter_new

import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.network.bean.cycle.CycleCommentEntity
import com.qz.video.activity_new.item.ReplyAdapterItem
import com.qz.video.app.YZBApplication
import com.qz.video.utils.DateUtils
import com.rose.lily.R
import com.brivatix.ui.view.ImageLoader

class CycleCommentAdapter(data: List<CycleCommentEntity>,isSelf:Boolean) :
    MyBaseQuickAdapter<CycleCommentEntity, BaseViewHolder>(R.layout.item_cycle_comment, data) {

    /**
     * Passed on to every nested reply adapter; when true, the delete control is shown on every
     * comment.
     */
    private val selfComment:Boolean = isSelf

    override fun convert(helper: BaseViewHolder, item: CycleCommentEntity) {
        ImageLoader.loadAvatar(helper.getView(R.id.iv_user_logo), item.userInfo.logoUrl)
        val contentText: TextView = helper.getView(R.id.tv_reply_comment)
        // For a reply, the shown name is replyUserInfo's nickname, and the text is the reply
        // string plus that nickname and the content, with the nickname colored by highlightText.
        if (!item.reply) {
            helper.setText(R.id.tv_user_name,item.userInfo.nickname)
            contentText.text = item.content
        } else {
            helper.setText(R.id.tv_user_name,item.replyUserInfo.nickname)
            val replyContent =
                context.resources.getString(R.string.reply) + item.replyUserInfo.nickname + ":" + item.content
            contentText.text = ReplyAdapterItem.highlightText(
                    context.resources.getColor(R.color.reply_blue),
                    replyContent,
                    item.replyUserInfo.nickname
            )
        }

        // createTimestamp is multiplied by 1000 before formatting, so it is read as seconds and
        // passed on as milliseconds.
        helper.setText(R.id.tv_time_reply,
            DateUtils.formatTime(
                context,
                item.createTimestamp * 1000
            )
        )
        // setGone hides on true, so the delete control is shown only in a self list or when the
        // comment author's name matches the current user's name.
        helper.setGone(R.id.author_delete, !this.selfComment && item.userInfo.name != YZBApplication.getUserInfo().name)

        helper.setGone(R.id.trend_author,!item.authorComment)

        // The expand toggle is hidden when a comment has no replies, and its label shows the
        // opposite of the current expanded state.
        helper.setGone(R.id.tv_more,item.replyCount==0)
        helper.setText(R.id.tv_more,context.getString(if(item.expanded) R.string.cycle_comment_collapse else R.string.cycle_comment_expanded))
        val reply = helper.getView<RecyclerView>(R.id.rv_reply)
        // The nested list is built only when all three hold: replies are counted, the reply list
        // is non-empty, and the comment is expanded. A new reply adapter is made on each bind.
        if(item.replyCount>0 && !item.replyList.isNullOrEmpty() && item.expanded){
            reply.visibility = View.VISIBLE
            val replyAdapter=CycleCommentReplyAdapter(item.replyList,this.selfComment)
            reply.layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false)
            reply.setHasFixedSize(true)
            reply.adapter=replyAdapter
            // helper.layoutPosition is read when the click happens rather than captured at bind
            // time, so it stays right after rows shift.
            replyAdapter.setOnItemClickListener{adapter, view, position ->
                actionListener?.onItemClick(helper.layoutPosition,position)
            }
            replyAdapter.addChildClickViewIds(R.id.author_delete)
            replyAdapter.setOnItemChildClickListener { adapter, view, position ->
                actionListener?.onItemDelete(helper.layoutPosition,position)
                // The reply is removed from the nested data without notifying the nested adapter;
                // the payload-1 refresh below rebuilds the nested list from the shortened data.
                replyAdapter.data.removeAt(position)
                data[helper.layoutPosition].replyCount-=1
                // Payload 1 sends the refresh through the partial branch of onBindViewHolder, so
                // only the reply area and toggle are redrawn.
                notifyItemChanged(helper.layoutPosition,1)
            }

        }else{
            reply.visibility = View.GONE
        }

    }

    /**
     * Stays null until setActionCallbacks is called, and every call site uses a safe call.
     */
    private var actionListener:CommentActionListener?=null

    /**
     * Wraps the two lambdas in a listener; each takes the parent comment position and the reply
     * position.
     */
    fun setActionCallbacks(clickAction:(Int, Int) -> Unit,deleteAction:(Int, Int) -> Unit) {
        actionListener= CommentActionDelegate(clickAction,deleteAction)
    }

    interface CommentActionListener{

        fun onItemClick(position:Int,childPosition:Int)
        fun onItemDelete(position:Int,childPosition:Int)

    }

    /**
     * Adapts a pair of lambdas to CommentActionListener by forwarding each call unchanged.
     */
    private class CommentActionDelegate(
            private val clickAction: (Int, Int) -> Unit,
            private val deleteAction: (Int, Int) -> Unit
    ) : CommentActionListener {

        override fun onItemClick(position:Int,childPosition:Int) {
            clickAction.invoke(position,childPosition)
        }

        override fun onItemDelete(position:Int,childPosition: Int) {
            deleteAction.invoke(position,childPosition)
        }

    }

    // Payload 1 expands the replies of a comment, payload 2 collapses them
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload the normal bind runs, which ends in convert.
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position)
        }else{
            val reply = holder.getView<RecyclerView>(R.id.rv_reply)
            // The entity is looked up by the holder's current layout position, not by the position
            // argument.
            val entity = data[holder.layoutPosition]
            // Only the first payload is read, and it is cast to Int; the expanded flag must
            // already be set on the entity before payload 1 is sent.
            if(payloads[0] as Int==1) {
                if(entity.replyCount>0 && !entity.replyList.isNullOrEmpty() && entity.expanded){
                    reply.visibility = View.VISIBLE
                    val replyAdapter=CycleCommentReplyAdapter(entity.replyList,this.selfComment)
                    reply.layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false)
                    reply.setHasFixedSize(true)
                    reply.adapter=replyAdapter
                    replyAdapter.setOnItemClickListener{adapter, view, position ->
                        actionListener?.onItemClick(holder.layoutPosition,position)
                    }
                    replyAdapter.addChildClickViewIds(R.id.author_delete)
                    replyAdapter.setOnItemChildClickListener { adapter, view, position ->
                        actionListener?.onItemDelete(holder.layoutPosition,position)
                        replyAdapter.data.removeAt(position)
                        data[holder.layoutPosition].replyCount-=1
                        // Here the refresh has no payload, so the whole row rebinds through
                        // convert, unlike the delete handler in convert.
                        notifyItemChanged(holder.layoutPosition)
                    }

                }else{
                    reply.visibility = View.GONE
                }
                holder.setGone(R.id.tv_more,entity.replyCount==0)
                // The label is set to the collapse text without checking entity.expanded.
                holder.setText(R.id.tv_more, context.getString(R.string.cycle_comment_collapse))
            }else if(payloads[0] as Int==2){
                // Payload 2 hides the replies without touching the nested adapter; the next
                // payload-1 refresh or full bind builds a new one.
                reply.visibility = View.GONE
                holder.setGone(R.id.tv_more,entity.replyCount==0)
                holder.setText(R.id.tv_more, context.getString(R.string.cycle_comment_expanded))
            }
        }
    }



}
