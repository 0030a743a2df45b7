/*
 * Shows a live room's chat feed as a RecyclerView anchored to the bottom, whose rows are
 * LiveStudioCommentItem values tagged with a LiveStudioCommentItemType. The public append and
 * prepend methods turn incoming comments, gifts, follows, system notices and recharge notices into
 * items and hand them to a multi-type adapter. The adapter picks a provider for each row from the
 * type's integer code. Clicks inside rows flow back out through listeners that the host sets with
 * the setter methods, and comment and gift row views report to this view, which forwards to those
 * listeners.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioCommentListBinding
import com.lorvedor.sdk.viewlibrary.interfaces.CommentEditorListener
import com.lorvedor.sdk.viewlibrary.interfaces.CommentFollowedAnchorListener
import com.lorvedor.sdk.viewlibrary.interfaces.FollowAnchorListener
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioComment
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioInteractionListener
import com.lorvedor.sdk.viewlibrary.interfaces.LotteryMessageClickListener
import com.lorvedor.sdk.viewlibrary.interfaces.RechargeMessageClickListener
import com.lorvedor.sdk.viewlibrary.interfaces.SystemMessageClickListener
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.SpanTextBuilder
import com.talteren.network.util.GiftUtils

/**
 * Implements the two listener interfaces itself so it can be handed to each comment or gift row
 * view as a relay: clicks in those rows arrive here first and are then forwarded to whichever
 * listener the host registered.
 */
class LiveStudioCommentListView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), LiveStudioInteractionListener, CommentEditorListener {
    /**
     * Inflated with attachToParent set to true, so the list layout becomes a child of this
     * ConstraintLayout as soon as the view is constructed.
     */
    private val binding = ViewLiveStudioCommentListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The adapter and its providers are inner classes, so they can read the listener fields below
     * and pass this view to row views as a listener.
     */
    private val adapter = LiveStudioCommentListViewAdapter()

    /**
     * These host-supplied targets, together with the two follow listeners below, stay null until
     * their setter runs. Every use goes through a safe call, so a click whose listener was never
     * set does nothing.
     */
    private var userInfoClickListener: LiveStudioInteractionListener? = null
    private var commentReplyListener: CommentEditorListener? = null
    private var systemMessageClickListener: SystemMessageClickListener? = null
    private var lotteryMessageClickListener: LotteryMessageClickListener? = null
    private var rechargeMessageClickListener: RechargeMessageClickListener? = null

    private var followedAnchorListener: CommentFollowedAnchorListener? = null
    private var followAnchorListener: FollowAnchorListener? = null


    init {
        binding.recyclerView.run {
            setHasFixedSize(true)
            // stackFromEnd keeps a short list against the bottom edge, so the newest rows stay at
            // the bottom as they are appended.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).apply {
                stackFromEnd = true
            }
            adapter = this@LiveStudioCommentListView.adapter
            // With no item animator, quick inserts and the removal of the follow prompt happen
            // without change animations.
            itemAnimator = null
        }
    }

    fun setILiveStudioUserInfoClickListener(listener: LiveStudioInteractionListener) {
        userInfoClickListener = listener
    }

    fun setILiveStudioCommentReplyListener(listener: CommentEditorListener) {
        commentReplyListener = listener
    }

    fun setILiveStudioSystemMessageClickListener(listener: SystemMessageClickListener) {
        systemMessageClickListener = listener
    }

    fun setILiveStudioRechargeMessageClickListener(listener: RechargeMessageClickListener) {
        rechargeMessageClickListener = listener
    }

    fun setILiveStudioCommentFollowedAnchorListener(listener: CommentFollowedAnchorListener) {
        followedAnchorListener = listener
    }

    fun setILiveStudioFollowAnchorListener(listener: FollowAnchorListener) {
        followAnchorListener = listener
    }

    fun setILiveStudioLotteryMessageClickListener(listener: LotteryMessageClickListener) {
        lotteryMessageClickListener = listener
    }

    /**
     * Counts every row, including system, gift, recharge and local prompt rows, not only user
     * comments.
     */
    fun getSize(): Int = adapter.data.size

    /**
     * Every append goes through this method: it adds the item at the end and then smooth-scrolls
     * toward the end so the newest row comes into view. Prepended history bypasses this method and
     * so does not scroll.
     */
    private fun addItem(item: LiveStudioCommentItem) {
        adapter.addData(item)
        binding.recyclerView.smoothScrollToPosition(adapter.data.size)
    }

    fun appendSystemText(text: String) {
        val item = LiveStudioCommentItem(LiveStudioCommentItemType.SYSTEM_MESSAGE)
        item.text = text
        addItem(item)
    }

    fun appendFollowedLocalMessage() {
        addItem(LiveStudioCommentItem(LiveStudioCommentItemType.FOLLOWED_LOCAL_MESSAGE))
    }

    fun appendRequestFollowMessage() {
        addItem(LiveStudioCommentItem(LiveStudioCommentItemType.REQUEST_FOLLOW_MESSAGE))
    }

    /**
     * Scans the whole list and keeps the last REQUEST_FOLLOW_MESSAGE it meets. If several were
     * appended, each call removes only the newest one, and with none present the list is
     * unchanged.
     */
    fun removeRequestFollowMessage() {
        var requestFollowMessage: LiveStudioCommentItem? = null
        adapter.data.forEach {
            if (it.liveStudioCommentItemType === LiveStudioCommentItemType.REQUEST_FOLLOW_MESSAGE) {
                requestFollowMessage = it
            }
        }
        if (requestFollowMessage != null) {
            adapter.remove(requestFollowMessage!!)
        }
    }

    /**
     * Routes each message by its name field: "0" and "2" become system rows, "1" becomes a follow
     * row, and any other value becomes a comment row. All of them are appended in list order.
     */
    fun appendMessages(messages: ArrayList<LiveStudioComment>) {
        for (message in messages) {
            when (message.name) {
                "0" -> {
                    appendSystemMessage(message)
                }
                "1" -> {
                    appendFollowMessage(message)
                }
                "2" -> {
                    appendSystemMessage(message)
                }
                else -> {
                    appendCommentMessage(message)
                }
            }

        }
    }

    /**
     * Inserts history at the top. Messages named "0", "1" or "2" are skipped, and each remaining
     * one goes to index 0, so the input order ends up reversed: for [a, b] the list starts b, a.
     */
    fun prependCommentMessages(messages: ArrayList<LiveStudioComment>) {
        for (message in messages) {
            when (message.name) {
                "0",
                "1",
                "2" -> continue
            }
            val item = LiveStudioCommentItem(LiveStudioCommentItemType.COMMENT_MESSAGE)
            item.comment = message
            adapter.addData(0, item)
        }
    }

    /**
     * The row is created only inside the GiftUtils callback, after giftPic has been filled from
     * the looked-up picture, so it is appended whenever that callback runs rather than at call
     * time. A null gift still produces a row, which GiftMessageProvider leaves unbound.
     */
    fun appendGiftMessage(gift: LiveStudioGiftItemEntity?) {
        GiftUtils.getGiftPicById(gift?.giftId) {
            gift?.giftPic = it
            val item = LiveStudioCommentItem(LiveStudioCommentItemType.GIFT_MESSAGE)
            item.gift = gift
            addItem(item)
        }
    }

    /**
     * Keeps only the message content; FollowMessageProvider later shows it through toString.
     */
    fun appendFollowMessage(follow: LiveStudioComment) {
        val item = LiveStudioCommentItem(LiveStudioCommentItemType.FOLLOW_MESSAGE)
        item.followValue = follow.content
        addItem(item)
    }

    /**
     * Reached from appendMessages for every name other than "0", "1" and "2".
     */
    private fun appendCommentMessage(message: LiveStudioComment) {
        val item = LiveStudioCommentItem(LiveStudioCommentItemType.COMMENT_MESSAGE)
        item.comment = message
        addItem(item)
    }

    fun appendMuaMessage(muaMessage: String?) {
        LogUtils.debug("appendMuaMessage", "appendMuaMessage(${muaMessage})")
    }


    /**
     * Splits message.content with NumberUtils.splitMessage. Element 0 is the shown text, falling
     * back to the whole content, and element 1, when present and non-empty, is a URL.
     */
    private fun appendSystemMessage(message: LiveStudioComment) {
        val item = LiveStudioCommentItem(LiveStudioCommentItemType.SYSTEM_MESSAGE)
        // 当系统消息有 title 和 url，变成可跳转窗口
        val content = message.content
        val messageResponseList = NumberUtils.splitMessage(content)
        val messageResult = messageResponseList.getOrNull(0) ?: content
        val url = messageResponseList.getOrNull(1)
        // Without a URL the row is a plain String of the form userName：text, using a full-width
        // colon. With a URL it is a built span: the user prefix is cyan, and the text is a cyan
        // clickable span that asks systemMessageClickListener to open the URL in a dialog.
        val messageText = if (url.isNullOrEmpty()) {
            String.format("%s：%s", message.userName, messageResult)
        } else {
            val builder = SpanTextBuilder()
            val cyan = Color.parseColor("#53FAFF")
            val userText = String.format("%s：", message.userName)
            builder.append(userText, cyan)
            builder.appendClickable(messageResult, cyan) {
                systemMessageClickListener?.openUrlInDialog(url)
            }
            builder.build()
        }
        item.text = messageText
        addItem(item)
    }

    /**
     * Stores the extra comment entity as it is; all parsing of its message happens at bind time in
     * RechargeMessageProvider.
     */
    fun appendRechargeMessage(extraMessage: ChatMessageEntity.ExtraCommentEntity?) {
        val item = LiveStudioCommentItem(LiveStudioCommentItemType.RECHARGE_MESSAGE).also {
            it.extraComment = extraMessage
        }
        addItem(item)
    }

    /**
     * Called by comment and gift row views, which receive this view as their listener in convert;
     * the call is forwarded to the host.
     */
    override fun onUserInfoClick(uid: String?, isMystery: Boolean?) {
        userInfoClickListener?.onUserInfoClick(uid, isMystery)
    }

    /**
     * Called by comment row views when a reply is requested and forwarded to the host's reply
     * listener.
     */
    override fun onCommentReply(comment: LiveStudioComment?) {
        commentReplyListener?.onCommentReply(comment)
    }

    /**
     * The code is used as the RecyclerView view type. getItemType returns it, and each provider
     * declares the same code as its itemViewType, so a new type needs a matching provider
     * registered in the adapter.
     */
    enum class LiveStudioCommentItemType(val type: Int) {
        SYSTEM_MESSAGE(0),
        REQUEST_FOLLOW_MESSAGE(1),
        FOLLOW_MESSAGE(2),
        GIFT_MESSAGE(3),
        COMMENT_MESSAGE(4),
        MUA_MESSAGE(5),
        RECHARGE_MESSAGE(7),
        FOLLOWED_LOCAL_MESSAGE(8),
    }


    /**
     * Holds the gift data for one row. giftPic is the only mutable field, because
     * appendGiftMessage fills it in after the picture lookup.
     */
    class LiveStudioGiftItemEntity(
        val isMystery: Boolean,
        val name: String,
        val nickName: String,
        val avatar: String,
        val giftId: Int,
        val giftName: String,
        val giftCount: Int,
        var giftPic: String = "",
        val giftCustomMessage: String
    )

    /**
     * One row of the feed. Only the fields that match the row's type are set, for example text for
     * system rows, gift for gift rows, comment for comment rows and extraComment for recharge
     * rows; the rest stay null.
     */
    inner class LiveStudioCommentItem(val liveStudioCommentItemType: LiveStudioCommentItemType) {
        var text: Any? = null
        var muaMessage: String? = null
        var gift: LiveStudioGiftItemEntity? = null
        var followValue: Any? = null
        var comment: LiveStudioComment? = null
        var extraComment: ChatMessageEntity.ExtraCommentEntity? = null
    }

    /**
     * Registers one provider per item type. BaseProviderMultiAdapter binds each row with the
     * provider whose itemViewType equals the code returned by getItemType.
     */
    inner class LiveStudioCommentListViewAdapter : BaseProviderMultiAdapter<LiveStudioCommentItem>() {
        init {
            addItemProvider(SystemMessageProvider())
            addItemProvider(RequestFollowMessageProvider())
            addItemProvider(FollowMessageProvider())
            addItemProvider(GiftMessageProvider())
            addItemProvider(CommentMessageProvider())
            addItemProvider(MuaMessageProvider())
            addItemProvider(RechargeMessageProvider())
            addItemProvider(FollowedLocalMessageProvider())

        }

        override fun getItemType(data: List<LiveStudioCommentItem>, position: Int): Int {
            return data[position].liveStudioCommentItemType.type
        }
    }

    // 系统消息
    inner class SystemMessageProvider : BaseItemProvider<LiveStudioCommentItem>() {
        override val itemViewType: Int = LiveStudioCommentItemType.SYSTEM_MESSAGE.type
        override val layoutId: Int = R.layout.item_live_studio_comment_list_system_message

        /**
         * text is typed Any?. A SpannableStringBuilder also gets LinkMovementMethod so that its
         * clickable span responds to taps, a String is shown as it is, and any other value leaves
         * the view's text untouched.
         */
        override fun convert(helper: BaseViewHolder, item: LiveStudioCommentItem) {
            (helper.getViewOrNull(R.id.tv_system_message) as AppCompatTextView?)?.apply {
                val value = item.text
                when (value) {
                    is SpannableStringBuilder -> {
                        text = value
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                    is String -> {
                        text = value
                    }
                }
            }
        }
    }

    // 请求关注
    inner class RequestFollowMessageProvider : BaseItemProvider<LiveStudioCommentItem>() {
        override val itemViewType: Int = LiveStudioCommentItemType.REQUEST_FOLLOW_MESSAGE.type
        override val layoutId: Int = R.layout.item_live_studio_comment_list_request_follow_message

        init {
            // Registered before the first row is made, since the adapter binds child clicks when it creates a row.
            addChildClickViewIds(R.id.tv_follow)
        }

        override fun convert(helper: BaseViewHolder, item: LiveStudioCommentItem) {
            addChildClickViewIds(R.id.tv_follow)
        }

        /**
         * Runs for taps on the child id registered above and tells the host that the follow button
         * was pressed.
         */
        override fun onChildClick(helper: BaseViewHolder, view: View, data: LiveStudioCommentItem, position: Int) {
            super.onChildClick(helper, view, data, position)
            followAnchorListener?.onFollowAnchorClick()
        }

    }

    // 关注自己主播的人
    inner class FollowedLocalMessageProvider : BaseItemProvider<LiveStudioCommentItem>() {
        override val itemViewType: Int
            get() = LiveStudioCommentItemType.FOLLOWED_LOCAL_MESSAGE.type
        override val layoutId: Int
            get() = R.layout.item_live_studio_comment_list_follow_local_message

        init {
            // Registered before the first row is made, since the adapter binds child clicks when it creates a row.
            addChildClickViewIds(R.id.tv_reply)
        }

        override fun convert(helper: BaseViewHolder, item: LiveStudioCommentItem) {
            addChildClickViewIds(R.id.tv_reply)
        }

        /**
         * Runs for taps on the registered reply id and tells the host to start a reply to the
         * followed-anchor prompt.
         */
        override fun onChildClick(helper: BaseViewHolder, view: View, data: LiveStudioCommentItem, position: Int) {
            super.onChildClick(helper, view, data, position)
            followedAnchorListener?.onReplyMessage()
        }
    }

    // 关注消息
    inner class FollowMessageProvider : BaseItemProvider<LiveStudioCommentItem>() {
        override val itemViewType: Int = LiveStudioCommentItemType.FOLLOW_MESSAGE.type
        override val layoutId: Int = R.layout.item_live_studio_comment_list_follow_message

        /**
         * followValue is typed Any?, so it is shown through toString, and a null value displays
         * the text null.
         */
        override fun convert(helper: BaseViewHolder, item: LiveStudioCommentItem) {
            (helper.getViewOrNull(R.id.tv_follow_message) as AppCompatTextView?)?.run {
                text = item.followValue.toString()
            }
        }
    }

    // 礼物消息
    inner class GiftMessageProvider : BaseItemProvider<LiveStudioCommentItem>() {
        override val itemViewType: Int = LiveStudioCommentItemType.GIFT_MESSAGE.type
        override val layoutId: Int = R.layout.item_live_studio_comment_list_gift_message

        /**
         * Rows without a gift are skipped. On every bind the row view is given this outer view as
         * its user-info listener, so taps on a gift sender reach onUserInfoClick.
         */
        override fun convert(helper: BaseViewHolder, item: LiveStudioCommentItem) {
            val gift = item.gift ?: return
            (helper.getViewOrNull(R.id.tv_gift_message) as LiveStudioCommentGiftItemTextView?)?.run {
                setILiveStudioUserInfoClickListener(this@LiveStudioCommentListView)
                show(gift)
            }
        }
    }


    // 评论消息
    inner class CommentMessageProvider : BaseItemProvider<LiveStudioCommentItem>() {
        override val itemViewType: Int = LiveStudioCommentItemType.COMMENT_MESSAGE.type
        override val layoutId: Int = R.layout.item_live_studio_comment_list_comment_message

        /**
         * Follows the same rebinding pattern as gift rows and adds the reply listener. Rows with
         * no comment are left as they were.
         */
        override fun convert(helper: BaseViewHolder, item: LiveStudioCommentItem) {
            val comment = item.comment ?: return
            (helper.getViewOrNull(R.id.live_studio_comment_item_text_view) as LiveStudioCommentItemTextView?)?.run {
                setILiveStudioUserInfoClickListener(this@LiveStudioCommentListView)
                setILiveStudioCommentReplyListener(this@LiveStudioCommentListView)
                setComment(comment)
            }
        }
    }

    // MUA消息
    inner class MuaMessageProvider : BaseItemProvider<LiveStudioCommentItem>() {
        override val itemViewType: Int = LiveStudioCommentItemType.MUA_MESSAGE.type
        override val layoutId: Int = R.layout.item_live_studio_comment_list_mua_message

        /**
         * On each bind, builds a fixed label in cyan, a cyan space and then the muaMessage text in
         * white.
         */
        override fun convert(helper: BaseViewHolder, item: LiveStudioCommentItem) {
            val muaText = SpanTextBuilder()
                .append("系统消息", Color.parseColor("#53FAFF"))
                .append(" ", Color.parseColor("#53FAFF"))
                .append(item.muaMessage, Color.parseColor("#FFFFFF"))
                .build()
            (helper.getViewOrNull(R.id.tv_mua_message) as AppCompatTextView?)?.run {
                text = muaText
            }
        }
    }

    // 充值礼物
    inner class RechargeMessageProvider : BaseItemProvider<LiveStudioCommentItem>() {
        override val itemViewType: Int = LiveStudioCommentItemType.RECHARGE_MESSAGE.type
        override val layoutId: Int = R.layout.item_live_studio_comment_list_recharge_message

        /**
         * The message is read as template text with #from# and #prize# markers. For
         * "A#from#B#prize#C", msg1 is A, rawMessage2 is B#prize#C, msg2 is B and msg3 is C. The
         * row then reads A, from, B, prize, C, with the two data values in yellow and the rest in
         * white.
         */
        override fun convert(helper: BaseViewHolder, item: LiveStudioCommentItem) {
            val extraCommentEntity = item.extraComment
            val data = extraCommentEntity?.data
            val message = data?.message ?: ""
            val msg1 = message.split("#from#").firstOrNull() ?: ""
            val rawMessage2 = message.split("#from#").lastOrNull() ?: ""
            val msg2 = rawMessage2.split("#prize#").firstOrNull() ?: ""
            val msg3 = rawMessage2.split("#prize#").lastOrNull() ?: ""

            val whiteColor = Color.parseColor("#FFFFFF")
            val yellowColor = Color.parseColor("#FFD96F")
            val text = SpanTextBuilder()
                .append(msg1, whiteColor)
                .append(data?.from, yellowColor)
                .append(msg2, whiteColor)
                .append(data?.prize, yellowColor)
                .append(msg3, whiteColor)
                .build()
            (helper.getViewOrNull(R.id.tv_recharge_message) as AppCompatTextView?)?.run {
                setText(text)
                // The whole text view is the click target, and a tap asks the host to open its
                // default dialog.
                setOnClickListener {
                    rechargeMessageClickListener?.openDefaultDialog()
                }
            }
        }
    }

}
