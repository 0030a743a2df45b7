/*
 * Shows a two-party chat as a reversed RecyclerView in which adapter position 0 holds the newest
 * message, drawn at the bottom edge. loadLocalMessage builds the adapter and asks the IM chat
 * manager for cached history. HistoryListener either fills an empty adapter or appends older pages
 * at the end, and it enables pull-to-refresh only after a full page, so onRefresh can page further
 * back from the last row. addNewMessage2 inserts live messages at position 0, or updates in place
 * a row with the same rowId. The adapter maps each row's sender and message type to one inner item
 * provider, which binds time, avatar and content and forwards taps to the ChatMessageListener.
 */
package com.renrovia.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.immodule.databinding.ViewImChatContentListBinding
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.listener.HistoryMessageListener
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.KeyboardStateListener
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.ScrollImageHelper
import com.brivatix.common.util.TimeFormat
import com.brivatix.common.util.TimeUtils
import com.brivatix.common.util.parseLongOrDefault
import com.google.android.material.imageview.ShapeableImageView
import com.renrovia.im.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * The only constructor takes a Context and an AttributeSet. The view observes a lifecycle, is the
 * refresh layout's refresh listener and receives keyboard show and hide events. Each of these
 * roles takes effect only once the matching registration has been made.
 */
class IMChatContentListView : ConstraintLayout, LifecycleObserver, OnRefreshListener,
    KeyboardStateListener {

    /**
     * Inflated in the constructor and attached to this layout; it holds the refreshView and
     * recyclerView that every other method works on.
     */
    private val mViewBinding: ViewImChatContentListBinding
    /**
     * The avatar for every left-side row. Providers read it at bind time, so setAvatarUrl affects
     * rows bound afterwards, and rows already on screen keep their image until they are rebound.
     */
    private var avatarUrl: String? = null
    /**
     * Runs on each ACTION_DOWN that reaches this view, before the touch is dispatched; when it is
     * null, nothing runs.
     */
    private var dispatchTouchCallback: (() -> Unit)? = null
    /**
     * Read once, when the view is constructed, and handed to every adapter made later. Rows whose
     * from equals it are drawn on the right side.
     */
    private val localImId = EVIMClient.instance.currentImId ?: ""
    /**
     * Set by loadLocalMessage; onRefresh uses it so later pages come from the same conversation.
     */
    private var remoteImId = ""
    /**
     * Null until loadLocalMessage runs and replaced on each later call. Every use goes through a
     * safe call, so the list methods do nothing before the first load.
     */
    private var mChatContentListViewAdapter: ChatContentListViewAdapter? = null
    /**
     * Receives the row taps that the item providers forward; while it is unset, those taps do
     * nothing.
     */
    private var chatContentClickListener: ChatMessageListener? = null
    /**
     * Rows per history page. A returned page smaller than this turns pull-to-refresh off; a page
     * of this size or more turns it on.
     */
    private val pageSize = 50

    /**
     * Used when the view is inflated from a layout file.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // attachToRoot is true, so the inflated layout becomes a child of this ConstraintLayout.
        mViewBinding = ViewImChatContentListBinding.inflate(LayoutInflater.from(context), this, true)

        mViewBinding.run {
            refreshView.run {
                setNestedScrollingEnabled(true)
                // Pull-to-refresh starts off. HistoryListener enables it only after a full history
                // page arrives, so no older page is requested before any rows exist.
                setEnableRefresh(false)
                // Load-more stays off; older messages arrive only through onRefresh.
                setEnableLoadMore(false)
                // Pulling calls onRefresh on this view, which requests the page before the oldest
                // loaded row.
                setOnRefreshListener(this@IMChatContentListView)

            }

            recyclerView.run {
                // Tells RecyclerView that adapter changes never alter its own size, which saves a
                // full relayout on every inserted message.
                setHasFixedSize(true)
                val layoutManager = LinearLayoutManager(context)
                layoutManager.stackFromEnd = true
                // A reversed layout draws adapter position 0 at the bottom. Index 0 therefore
                // holds the newest message: new messages are inserted at 0, older history is
                // appended at the end, and the last row is the oldest one loaded.
                layoutManager.reverseLayout = true
                setLayoutManager(layoutManager)
                // Taps on the list area itself, not on a row, hide the soft keyboard.
                setOnClickListener { onRecyclerClick(this, it) }
            }
        }

    }


    /**
     * One listener is shared by the initial load and every refresh, and its results go to
     * whichever adapter is current when they arrive.
     */
    private val loadCallback = HistoryListener()

    /**
     * Returns what the normal dispatch returns, so the callback only observes touches and never
     * consumes them. An ACTION_DOWN aimed at any child row also passes through here first.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            dispatchTouchCallback?.invoke()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The click handler set on the recycler view in the constructor; it hides the soft keyboard
     * through ScrollImageHelper.
     */
    private fun onRecyclerClick(recyclerView: ChatContentListRecyclerView, view: View) {
        ScrollImageHelper.hideSoftInput(recyclerView)
    }

    /**
     * Finds the row whose messageId equals the argument, marks its red envelope as opened, redraws
     * only that row and reports the change to the chat manager. Only the first matching row is
     * handled, because return leaves the whole method from inside the inline forEachIndexed. If no
     * row matches, nothing changes and the chat manager is not called. A null id matches the first
     * row whose messageId is also null.
     */
    fun openRedEnvelop(messageId: String?) {
        LogUtils.info("openRedEnvelop", "openRedEnvelop($messageId)")
        mChatContentListViewAdapter?.data?.forEachIndexed { index, evimMessageEntity ->
            if (messageId == evimMessageEntity.messageId) {
                // If the row has no red envelope content, red stays null, yet the row is still
                // redrawn and reported.
                var red = evimMessageEntity.messageRedEnvelopeContent
                red?.isOpened = true
                // Writes the changed content back through the entity's setter.
                evimMessageEntity.messageRedEnvelopeContent = red
                mChatContentListViewAdapter?.run {
                    // Only this row is rebound, so its provider reads isOpened again and switches
                    // its status label.
                    notifyItemChanged(index)
                }
                // The completion callback is empty, so the outcome of this call is not acted on
                // here.
                EVIMClient.instance.chatManager.markRedEnvelopeOpened(messageId ?: "") { }
                return
            }
        }

    }

    /**
     * Under the reversed layout, position 0 is the newest message at the bottom; this jumps there
     * without animation.
     */
    fun scrollToLatest() {
        mViewBinding.recyclerView.scrollToPosition(0)
    }

    /**
     * Stores the URL for left-side avatars without refreshing rows that are already bound.
     */
    fun setAvatarUrl(avatar: String?) {
        avatarUrl = avatar
    }

    /**
     * Registers this view as the keyboard listener for the list on every attach.
     * onDetachedFromWindow removes the registration, so the two calls stay paired.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mViewBinding.recyclerView.run {
            ScrollImageHelper.addKeyboardListener(this, this@IMChatContentListView)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mViewBinding.recyclerView.run {
            // Removes the listener that onAttachedToWindow registered.
            ScrollImageHelper.removeKeyboardListener(this)
        }
    }

    /**
     * Hiding the keyboard leaves the scroll position where it is.
     */
    override fun onKeyboardHide(height: Int) {

    }

    /**
     * Brings the newest message into view each time the keyboard opens.
     */
    override fun onKeyboardShow(height: Int) {
        scrollToLatest()
    }


    /**
     * Runs only after this view has been added as an observer to a lifecycle; it passes the create
     * event on to the list.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onFatherCreate() {
        mViewBinding.recyclerView.onFatherCreate()
    }

    /**
     * Like onFatherCreate, this runs only while the view is registered as an observer; it passes
     * the destroy event on to the list.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFatherDestroy() {
        mViewBinding.recyclerView.onFatherDestroy()
    }


    /**
     * Replaces any earlier listener. Providers read the field when a tap happens, so rows that are
     * already bound use the new listener too.
     */
    fun setChatContentClickListener(listener: ChatMessageListener) {
        this.chatContentClickListener = listener
    }

    /**
     * Pass null to stop the ACTION_DOWN callback.
     */
    fun setDispatchTouchEventCallBack(callBack: (() -> Unit)?) {
        this.dispatchTouchCallback = callBack
    }

    /**
     * Requests the page before the last row, which under the reversed order is the oldest loaded
     * message, using that row's messageId and time as the anchor. The result reaches
     * HistoryListener, which appends it and calls finishRefresh. When there is no adapter or no
     * row yet, both anchors are null.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        var firstId = mChatContentListViewAdapter?.data?.firstOrNull()?.messageId
        var lastId = mChatContentListViewAdapter?.data?.lastOrNull()?.messageId
        val lastTimestamp = mChatContentListViewAdapter?.data?.lastOrNull()?.time
        EVIMClient.instance.chatManager.getHistoryChatMessageFromCache(remoteImId, pageSize, lastId, lastTimestamp, loadCallback)
    }

    /**
     * Moves the given view from the adapter's header list to its footer list. Footer positions
     * come after the data rows, so under the reversed layout the view ends up above the oldest
     * message rather than below the newest one.
     */
    fun replaceFooterView(headView: View) {
        mChatContentListViewAdapter?.run {
            removeHeaderView(headView)
            addFooterView(headView)
        }
    }

    /**
     * Adds one live message to the list. An OPEN_RED_ENVELOPE message first marks the envelope it
     * refers to as opened. A message whose rowId is already in the list updates that row instead
     * of adding a second one; any other message goes to position 0, and the list scrolls to it.
     */
    fun addNewMessage2(messageEntity: EVIMMessageEntity) {

        LogUtils.info("addNewMessage", "addNewMessage(${messageEntity})")

        // This runs before the duplicate check, so a repeated open notice marks the envelope again
        // and calls the chat manager again.
        if (messageEntity.messageType == MessageType.OPEN_RED_ENVELOPE) {
            openRedEnvelop(messageEntity.messageOpenRedEnvelopContent?.messageId)
        }
        //处理重复消息（根据rowId判断），以及处理用户发送消息后，替换消息的messageId
        mChatContentListViewAdapter?.run {
            // A linear search over all loaded rows by rowId, in which the first match wins. For
            // example, a row shown with messageId "-1" that comes back with the same rowId and
            // another id takes that id, and the rebind hides its iv_error view.
            val sameMessage = data
                .firstOrNull { it.rowId == messageEntity.rowId }
            sameMessage?.apply {
                LogUtils.info("addNewMessage", "addNewMessage  1111")
                // Only messageId is copied; every other field of the incoming entity is dropped.
                messageId = messageEntity.messageId
                // Rebinds every row, not only the one that changed.
                notifyDataSetChanged()
                // A non-local return out of addNewMessage2 through the inline run and apply, so no
                // row is added and the list does not scroll.
                return
            }
        }
        LogUtils.info("addNewMessage", "addNewMessage  22222")

        mChatContentListViewAdapter?.run {
            // Index 0 is the newest slot, drawn at the bottom.
            addData(0, messageEntity)
        }
        mViewBinding.recyclerView.run {
            // An animated scroll brings the new message into view; it runs even when no adapter
            // exists yet.
            smoothScrollToPosition(0)
        }
    }

    /**
     * Starts a conversation. It builds a fresh adapter for this remote id, which drops any rows
     * shown for an earlier one, then asks the chat manager to load history. The callback's
     * collection size is added to pageSize for the first cache read, so that read covers those
     * messages plus one page. For example, 20 items in the callback lead to a request for 70 rows
     * with null anchors; a returned list of 70 is not smaller than 50, so pull-to-refresh is then
     * enabled.
     */
    fun loadLocalMessage(remoteImId: String) {
        LogUtils.debug("loadLocalMessage", remoteImId)
        this.remoteImId = remoteImId
        // The adapter gets the outer localImId and the new remote id, and getItemType compares
        // each row's sender against these two values.
        mChatContentListViewAdapter = ChatContentListViewAdapter(localImId, this.remoteImId)
        mViewBinding.recyclerView.adapter = mChatContentListViewAdapter
        //按本地消息的数量再加一页的数量加载历史消息
        EVIMClient.instance.chatManager.loadHistoryMessage(remoteImId) {
            EVIMClient.instance.chatManager.getHistoryChatMessageFromCache(remoteImId, pageSize+it.size, null, null, loadCallback)
        }
    }


    /**
     * Receives history pages for both the initial load and onRefresh. Only the finish and success
     * callbacks act; the start, error and failure callbacks change nothing, so they leave the list
     * and the refresh state as they are.
     */
    inner class HistoryListener : HistoryMessageListener {
        override fun onLoadStart() {
        }

        override fun onLoadError(throwable: Throwable?) {

        }

        override fun onLoadFinish() {
            // Ends the pull-to-refresh animation that onRefresh started.
            mViewBinding.refreshView.finishRefresh()
        }

        override fun onLoadFailure(first: String?, second: String?) {
        }

        override fun onLoadChatMessageListSuccess(list: ArrayList<EVIMMessageEntity>, hasMore: Boolean) {
            // With pageSize 50, a list of 30 rows turns refresh off, while a list of 50 or 70 rows
            // turns it on.
            if (pageSize > list.size) {
                mViewBinding.refreshView.setEnableRefresh(false)
            } else {
                mViewBinding.refreshView.setEnableRefresh(true)
            }
            // Serializes the whole page to JSON for the debug log on every load.
            LogUtils.debug("loadLocalMessage-onLoadChatMessageListSuccess", JsonUtils.toJson(list))

            LogUtils.info("IMChatContentListView", "mChatContentListViewAdapter = $mChatContentListViewAdapter")
            // An empty or missing data list marks the first page: the page replaces the data and
            // the list jumps to the newest row. Later pages are appended at the end, the older
            // side, in the order the chat manager returned them.
            if (mChatContentListViewAdapter?.data.isNullOrEmpty()) {
                mChatContentListViewAdapter?.setNewInstance(list)
                scrollToLatest()
            } else {
                mChatContentListViewAdapter?.addData(list)
            }
        }

    }


    /**
     * Renders message rows through one item provider per view type. The unchecked-cast warning is
     * suppressed for the whole class.
     */
    @Suppress("UNCHECKED_CAST")
    inner class ChatContentListViewAdapter(
        private val localImId: String,
        private val remoteImId: String
    ) : BaseProviderMultiAdapter<EVIMMessageEntity>() {

        /**
         * One provider per side and message type, and one for the rows getItemType can't place. Each
         * provider's itemViewType value must be unique within this adapter.
         */
        init {
            addItemProvider(LeftTextItemProvider())
            addItemProvider(LeftImageItemProvider())
            addItemProvider(LeftRedEnvelopeItemProvider())
            addItemProvider(LeftPrivateChatItemProvider())
            addItemProvider(LeftVideoItemProvider())
            addItemProvider(LeftGiftItemProvider())
            addItemProvider(LeftLiveItemProvider())
            addItemProvider(LeftTransferItemProvider())
            addItemProvider(LeftHookUpItemProvider())
            addItemProvider(LeftOpenRedEnvelopeItemProvider())

            addItemProvider(RightTextItemProvider())
            addItemProvider(RightImageItemProvider())
            addItemProvider(RightRedEnvelopeItemProvider())
            addItemProvider(RightPrivateChatItemProvider())
            addItemProvider(RightVideoItemProvider())
            addItemProvider(RightGiftItemProvider())
            addItemProvider(RightLiveItemProvider())
            addItemProvider(RightTransferItemProvider())
            addItemProvider(RightHookUpItemProvider())
            addItemProvider(RightOpenRedEnvelopeItemProvider())

            // Registered last, it handles every row that getItemType sends to UNKNOWN.
            addItemProvider(UnknownItemProvider())
        }

        /**
         * Picks the row type from sender and message type. Every value returned here must equal
         * some registered provider's itemViewType for the row to be rendered by that provider.
         */
        override fun getItemType(data: List<EVIMMessageEntity>, position: Int): Int {
            // Runs for each position whose type is needed and logs the row as JSON each time.
            val messageEntity = data[position]
            LogUtils.debug("messageEntity", JsonUtils.toJson(messageEntity))
            // The sender decides the side. Rows from localImId go right, rows from remoteImId go
            // left, and any other sender becomes UNKNOWN. localImId is checked first, so if the
            // two ids were equal, every row would go right.
            return when (messageEntity.from) {
                localImId ->
                    when (messageEntity.messageType) {
                        // TEXT and SEEK_TEXT share one text row, and message types not listed here
                        // fall through to UNKNOWN.
                        MessageType.TEXT, MessageType.SEEK_TEXT -> ChatContentItemType.RIGHT_TEXT.type
                        MessageType.IMAGE -> ChatContentItemType.RIGHT_IMAGE.type
                        MessageType.RED_ENVELOPE -> ChatContentItemType.RIGHT_RED_ENVELOPE.type
                        MessageType.PRIVATE_CHAT -> ChatContentItemType.RIGHT_PRIVATE_CHAT.type
                        MessageType.VIDEO -> ChatContentItemType.RIGHT_VIDEO.type
                        MessageType.GIFT -> ChatContentItemType.RIGHT_GIFT.type
                        MessageType.LIVE -> ChatContentItemType.RIGHT_LIVE.type
                        MessageType.TRANSFER -> ChatContentItemType.RIGHT_TRANSFER.type
                        MessageType.HOOK_UP -> ChatContentItemType.RIGHT_HOOK_UP.type
                        MessageType.OPEN_RED_ENVELOPE -> ChatContentItemType.RIGHT_OPEN_RED_ENVELOPE.type
                        else -> ChatContentItemType.UNKNOWN.type
                    }
                remoteImId ->
                    when (messageEntity.messageType) {
                        MessageType.TEXT, MessageType.SEEK_TEXT -> ChatContentItemType.LEFT_TEXT.type
                        // For example, an IMAGE message from remoteImId maps to LEFT_IMAGE, the
                        // type that LeftImageItemProvider declares, so that provider binds it.
                        MessageType.IMAGE -> ChatContentItemType.LEFT_IMAGE.type
                        MessageType.RED_ENVELOPE -> ChatContentItemType.LEFT_RED_ENVELOPE.type
                        MessageType.PRIVATE_CHAT -> ChatContentItemType.LEFT_PRIVATE_CHAT.type
                        MessageType.VIDEO -> ChatContentItemType.LEFT_VIDEO.type
                        MessageType.GIFT -> ChatContentItemType.LEFT_GIFT.type
                        MessageType.LIVE -> ChatContentItemType.LEFT_LIVE.type
                        MessageType.TRANSFER -> ChatContentItemType.LEFT_TRANSFER.type
                        MessageType.HOOK_UP -> ChatContentItemType.LEFT_HOOK_UP.type
                        MessageType.OPEN_RED_ENVELOPE -> ChatContentItemType.LEFT_OPEN_RED_ENVELOPE.type
                        else -> ChatContentItemType.UNKNOWN.type
                    }
                else -> ChatContentItemType.UNKNOWN.type
            }
        }

    }


    /**
     * The left-side text row for the remote user, showing the time, the shared avatarUrl and
     * messageTextContent.
     */
    inner class LeftTextItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        /**
         * Each provider's view type and layout are fixed here; the getters below only return them.
         */
        private val viewType = ChatContentItemType.LEFT_TEXT.type
        private val layoutResId = R.layout.item_chat_content_list_left_text


        /**
         * The view type this provider handles; it must match the value getItemType returns for its rows.
         */
        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            // Every provider that shows a time repeats this parse-and-format step, so a change to
            // the time format has to be made in each of them.
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)
            // getViewOrNull returns null for a view missing from the layout, and the safe call
            // then skips that step instead of failing.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time

            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.run {
                // Reads the outer avatarUrl when the row is bound.
                Glide.with(this).load(avatarUrl).into(this)
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.run {
                text = item.messageTextContent
            }
        }
    }


    /**
     * The left-side image row loads the image URL and forwards a tap on it, together with the
     * image view, to onMessageClick.
     */
    inner class LeftImageItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.LEFT_IMAGE.type
        private val layoutResId = R.layout.item_chat_content_list_left_image

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time

            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.run {
                Glide.with(this).load(avatarUrl).into(this)
            }
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_image)?.run {
                Glide.with(this).load(item.messageImageContent?.url).into(this)
                // The listener is set on every bind and replaces the one from the row this holder
                // showed before.
                setOnClickListener { onImageClick(this@IMChatContentListView, this, item, it) }
            }
        }

        /**
         * Every call site passes the outer view as chatList. The listener is read at tap time, so
         * with no listener set the tap does nothing.
         */
        private fun onImageClick(
            chatList: IMChatContentListView,
            imageView: ShapeableImageView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageClick(imageView, item)
        }
    }

    /**
     * The left-side red envelope row shows a status label set from isOpened. A tap on the envelope
     * is forwarded to the listener together with a callback that updates the label.
     */
    inner class LeftRedEnvelopeItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.LEFT_RED_ENVELOPE.type
        private val layoutResId = R.layout.item_chat_content_list_left_red_envelope

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            "红包数据结构：${item}"
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time

            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.run {
                Glide.with(this).load(avatarUrl).into(this)
            }
            // Captured so the click callback below can change the label.
            val tvStatus = helper.getViewOrNull<TextView>(R.id.get_status)
            helper.getViewOrNull<ConstraintLayout>(R.id.cl_red_envelop)
                ?.setOnClickListener { view ->
                    onRedEnvelopeClick(
                        this@IMChatContentListView,
                        item,
                        tvStatus,
                        view
                    )
                }
            // Set on each bind from isOpened, so a recycled holder never keeps the label of the
            // row it showed before.
            if (item.messageRedEnvelopeContent?.isOpened == true) {
                tvStatus?.text = "已领取"
            } else tvStatus?.text = "红包"

        }

        /**
         * Forwards the item to the listener's onMessageRecall. When the listener runs the supplied
         * callback, only the label changes and isOpened stays as it is, so the next rebind shows
         * the label from isOpened again, which openRedEnvelop sets.
         */
        private fun onRedEnvelopeClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, tvStatus: TextView?, view: View
        ) {
            chatList.chatContentClickListener?.onMessageRecall(item) {
                tvStatus?.text = "已领取"
            }
        }
    }


    /**
     * The left-side private chat row shows the time and avatar, and a tap on tv_jump goes to
     * onMessageRead.
     */
    inner class LeftPrivateChatItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.LEFT_PRIVATE_CHAT.type
        private val layoutResId = R.layout.item_chat_content_list_left_private_chat

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time

            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.run {
                Glide.with(this).load(avatarUrl).into(this)
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_jump)?.setOnClickListener {
                onJumpClick(this@IMChatContentListView, item, it)
            }
        }


        private fun onJumpClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageRead(item)
        }
    }

    /**
     * The left-side video row loads the video content URL into the cover image and forwards a tap
     * on it to onMessageSendFailed.
     */
    inner class LeftVideoItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.LEFT_VIDEO.type
        private val layoutResId = R.layout.item_chat_content_list_left_video

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time

            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.run {
                Glide.with(this).load(avatarUrl).into(this)
            }
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_video_cover)?.run {
                Glide.with(this).load(item.messageVideoContent?.url).into(this)
                setOnClickListener { onVideoClick(this@IMChatContentListView, item, it) }
            }
        }


        private fun onVideoClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageSendFailed(item)
        }
    }

    /**
     * The left-side gift row shows a title built from the count and name, plus the gift icon.
     */
    inner class LeftGiftItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.LEFT_GIFT.type
        private val layoutResId = R.layout.item_chat_content_list_left_gift

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.run {
                Glide.with(this).load(avatarUrl).into(this)
            }

            val num = item.messageGiftContent?.count
            val giftName = item.messageGiftContent?.name

            // count fills the first %s and name the second. With no gift content, both print as
            // the text null, because String.format writes a null argument that way.
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_gift_title)?.text =
                String.format("送你%s个%s~", num, giftName)

            helper.getViewOrNull<AppCompatImageView>(R.id.iv_gift_img)?.run {
                Glide.with(this).load(item.messageGiftContent?.icon).into(this)
            }
        }
    }


    /**
     * The left-side live row shows the cover, nickname and title from messageLiveContent, and a
     * tap on tv_jump is forwarded to onMessageDelete.
     */
    inner class LeftLiveItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.LEFT_LIVE.type
        private val layoutResId = R.layout.item_chat_content_list_left_live

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time

            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.run {
                Glide.with(this).load(avatarUrl).into(this)
            }
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_cover)?.run {
                Glide.with(this).load(item.messageLiveContent?.cover).into(this)
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.run {
                text = item.messageLiveContent?.nickname
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_live_title)?.run {
                text = item.messageLiveContent?.title
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_jump)?.run {
                setOnClickListener { view ->
                    onLiveClick(this@IMChatContentListView, item, view)
                }
            }
        }


        private fun onLiveClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageDelete(item)
        }
    }


    /**
     * The left-side transfer row shows the time, the avatar and the transferred amount.
     */
    inner class LeftTransferItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.LEFT_TRANSFER.type
        private val layoutResId = R.layout.item_chat_content_list_left_transfer

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.run {
                Glide.with(this).load(avatarUrl).into(this)
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_amount)?.run {
                // For example, an amount of 100 renders as 100 followed by the unit text; with no
                // transfer content, null is printed in its place.
                text = String.format("%s金币", item.messageTransferContent?.amount)
            }
        }

    }


    /**
     * The left-side hook-up row shows messageHookUpContent.message, and the text view stays blank
     * when that message is absent.
     */
    inner class LeftHookUpItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.LEFT_HOOK_UP.type
        private val layoutResId = R.layout.item_chat_content_list_left_hook_up

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time
            helper.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.run {
                Glide.with(this).load(avatarUrl).into(this)
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.run {
                text = item.messageHookUpContent?.message
            }

        }

    }


    /**
     * A notice row for an opened envelope from the remote side; it shows only the content text,
     * with no time or avatar.
     */
    inner class LeftOpenRedEnvelopeItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.LEFT_OPEN_RED_ENVELOPE.type
        private val layoutResId = R.layout.item_chat_content_list_left_open_red_envelope

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.run {
                text = item.messageOpenRedEnvelopContent?.content
            }
            // Logs the whole row as JSON on every bind.
            LogUtils.debug("lytest", JsonUtils.toJson(item))

        }

    }


    /**
     * The right-side text row for the local user. Right rows show no avatar. The iv_error view is
     * visible only when messageId is "-1", and tapping it passes the item to onMessageResend;
     * every right provider except the open red envelope one does the same.
     */
    inner class RightTextItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.RIGHT_TEXT.type
        private val layoutResId = R.layout.item_chat_content_list_right_text

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.run {
                text = item.messageTextContent
            }

            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.run {
                // Visibility is set on every bind in both directions, so a recycled holder never
                // keeps the icon from an earlier row. Once addNewMessage2 gives the row a new id
                // and rebinds, the icon hides.
                visibility = if ("-1" == item.messageId) View.VISIBLE else View.GONE
                setOnClickListener {
                    onTextClick(
                        this@IMChatContentListView,
                        item,
                        it
                    )
                }
            }

        }

        private fun onTextClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageResend(item)
        }
    }


    /**
     * In the right-side image row, a tap on the image goes to onMessageClick with the image view,
     * and a tap on the error icon goes to onMessageResend.
     */
    inner class RightImageItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.RIGHT_IMAGE.type
        private val layoutResId = R.layout.item_chat_content_list_right_image

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time


            helper.getViewOrNull<ShapeableImageView>(R.id.siv_image)?.run {
                Glide.with(this).load(item.messageImageContent?.url).into(this)
                setOnClickListener { onImageClick(this@IMChatContentListView, this, item, it) }
            }

            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.run {
                visibility = if ("-1" == item.messageId) View.VISIBLE else View.GONE
                setOnClickListener {
                    onErrorClick(
                        this@IMChatContentListView,
                        item,
                        it
                    )
                }
            }

        }

        private fun onImageClick(
            chatList: IMChatContentListView,
            imageView: ShapeableImageView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageClick(imageView, item)
        }

        private fun onErrorClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageResend(item)

        }
    }


    /**
     * The right-side red envelope row; its status label and envelope tap work as in
     * LeftRedEnvelopeItemProvider, and it adds the error icon.
     */
    inner class RightRedEnvelopeItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.RIGHT_RED_ENVELOPE.type
        private val layoutResId = R.layout.item_chat_content_list_right_red_envelope

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            "红包数据模型" + item
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time

            val tvStatus = helper.getViewOrNull<TextView>(R.id.get_status)
            helper.getViewOrNull<ConstraintLayout>(R.id.cl_red_envelop)
                ?.setOnClickListener { view ->
                    onRedEnvelopeClick(
                        this@IMChatContentListView,
                        item,
                        tvStatus,
                        view
                    )
                }
            if (item.messageRedEnvelopeContent?.isOpened == true) {
                tvStatus?.text = "已领取"
            } else tvStatus?.text = "红包"

            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.run {
                visibility = if ("-1" == item.messageId) View.VISIBLE else View.GONE
                setOnClickListener {
                    onErrorClick(
                        this@IMChatContentListView,
                        item,
                        it
                    )
                }
            }

        }

        private fun onRedEnvelopeClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, tvStatus: TextView?, view: View
        ) {
            chatList.chatContentClickListener?.onMessageRecall(item) {
                tvStatus?.text = "已领取"
            }

        }

        private fun onErrorClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageResend(item)

        }
    }


    /**
     * In the right-side private chat row, tv_jump goes to onMessageRead and the error icon goes to
     * onMessageResend.
     */
    inner class RightPrivateChatItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.RIGHT_PRIVATE_CHAT.type
        private val layoutResId = R.layout.item_chat_content_list_right_private_chat

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_jump)?.run {
                setOnClickListener { view ->
                    onJumpClick(this@IMChatContentListView, item, view)
                }
            }

            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.run {
                visibility = if ("-1" == item.messageId) View.VISIBLE else View.GONE
                setOnClickListener {
                    onErrorClick(
                        this@IMChatContentListView,
                        item,
                        it
                    )
                }
            }

        }

        private fun onJumpClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageRead(item)
        }

        private fun onErrorClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageResend(item)

        }
    }


    /**
     * In the right-side video row, a tap on the cover goes to onMessageSendFailed and the error
     * icon goes to onMessageResend.
     */
    inner class RightVideoItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.RIGHT_VIDEO.type
        private val layoutResId = R.layout.item_chat_content_list_right_video

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time


            helper.getViewOrNull<ShapeableImageView>(R.id.siv_video_cover)?.run {
                Glide.with(this).load(item.messageVideoContent?.url).into(this)
                setOnClickListener { onVideoClick(this@IMChatContentListView, item, it) }
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.run {
                visibility = if ("-1" == item.messageId) View.VISIBLE else View.GONE
                setOnClickListener {
                    onErrorClick(
                        this@IMChatContentListView,
                        item,
                        it
                    )
                }
            }

        }

        private fun onVideoClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageSendFailed(item)
        }

        private fun onErrorClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageResend(item)

        }
    }


    /**
     * The right-side gift row is built like the left one but without the avatar, and it adds the
     * error icon.
     */
    inner class RightGiftItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.RIGHT_GIFT.type
        private val layoutResId = R.layout.item_chat_content_list_right_gift

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time
            val num = item.messageGiftContent?.count
            val giftName = item.messageGiftContent?.name

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_gift_title)?.text =
                String.format("送你%s个%s~", num, giftName)

            helper.getViewOrNull<AppCompatImageView>(R.id.iv_gift_img)?.run {
                Glide.with(this).load(item.messageGiftContent?.icon).into(this)
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.run {
                visibility = if ("-1" == item.messageId) View.VISIBLE else View.GONE
                setOnClickListener {
                    onErrorClick(
                        this@IMChatContentListView,
                        item,
                        it
                    )
                }
            }

        }

        private fun onErrorClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageResend(item)

        }
    }


    /**
     * In the right-side live row, tv_jump goes to onMessageDelete and the error icon goes to
     * onMessageResend.
     */
    inner class RightLiveItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.RIGHT_LIVE.type
        private val layoutResId = R.layout.item_chat_content_list_right_live

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time

            helper.getViewOrNull<ShapeableImageView>(R.id.siv_cover)?.run {
                Glide.with(this).load(item.messageLiveContent?.cover).into(this)
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.run {
                text = item.messageLiveContent?.nickname
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_live_title)?.run {
                text = item.messageLiveContent?.title
            }
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_jump)?.run {
                setOnClickListener { view ->
                    onLiveClick(this@IMChatContentListView, item, view)
                }
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.run {
                visibility = if ("-1" == item.messageId) View.VISIBLE else View.GONE
                setOnClickListener {
                    onErrorClick(
                        this@IMChatContentListView,
                        item,
                        it
                    )
                }
            }

        }

        private fun onLiveClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageDelete(item)
        }

        private fun onErrorClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageResend(item)

        }
    }


    /**
     * The right-side transfer row shows the same amount text as the left one and adds the error
     * icon.
     */
    inner class RightTransferItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.RIGHT_TRANSFER.type
        private val layoutResId = R.layout.item_chat_content_list_right_transfer

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            // Logs the whole row as JSON on every bind.
            LogUtils.debug("lytest", JsonUtils.toJson(item))
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_amount)?.run {
                text = String.format("%s金币", item.messageTransferContent?.amount)
            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.run {
                visibility = if ("-1" == item.messageId) View.VISIBLE else View.GONE
                setOnClickListener {
                    onErrorClick(
                        this@IMChatContentListView,
                        item,
                        it
                    )
                }
            }

        }

        private fun onErrorClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageResend(item)

        }
    }

    /**
     * The right-side hook-up row shows the message text or a fixed fallback, plus the error icon.
     */
    inner class RightHookUpItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.RIGHT_HOOK_UP.type
        private val layoutResId = R.layout.item_chat_content_list_right_hook_up

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            val time = TimeUtils.formatTime(parseLongOrDefault(item.time),
                TimeFormat.yyyy_MM_dd_HH_mm_ss)

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text = time

            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.run {
                // A null message shows the fixed fallback text instead of a blank row; the left
                // provider has no such fallback.
                text = if (item.messageHookUpContent?.message != null) {
                    item.messageHookUpContent?.message
                } else {
                    "你撩了一下对方"
                }

            }
            helper.getViewOrNull<AppCompatImageView>(R.id.iv_error)?.run {
                visibility = if ("-1" == item.messageId) View.VISIBLE else View.GONE
                setOnClickListener {
                    onErrorClick(
                        this@IMChatContentListView,
                        item,
                        it
                    )
                }
            }

        }

        private fun onErrorClick(
            chatList: IMChatContentListView,
            item: EVIMMessageEntity, view: View
        ) {
            chatList.chatContentClickListener?.onMessageResend(item)

        }
    }

    /**
     * A notice row for an opened envelope from the local user. Like the left one, it shows only
     * the content text, and it has no error icon.
     */
    inner class RightOpenRedEnvelopeItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        private val viewType = ChatContentItemType.RIGHT_OPEN_RED_ENVELOPE.type
        private val layoutResId = R.layout.item_chat_content_list_right_open_red_envelope

        override val itemViewType: Int get() {
            return viewType
        }

        override val layoutId: Int get() {
            return layoutResId
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.run {
                text = item.messageOpenRedEnvelopContent?.content
            }
        }

    }

    /**
     * Rows of a sender other than the two participants, or without a message type: their time and
     * text in the left text layout, without the partner's avatar.
     */
    inner class UnknownItemProvider : BaseItemProvider<EVIMMessageEntity>() {

        /**
         * Matches every else branch in getItemType.
         */
        override val itemViewType: Int get() {
            return ChatContentItemType.UNKNOWN.type
        }

        override val layoutId: Int get() {
            return R.layout.item_chat_content_list_left_text
        }

        override fun convert(helper: BaseViewHolder, item: EVIMMessageEntity) {
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text =
                TimeUtils.formatTime(parseLongOrDefault(item.time), TimeFormat.yyyy_MM_dd_HH_mm_ss)
            helper.getViewOrNull<AppCompatTextView>(R.id.tv_text)?.text = item.messageTextContent
        }
    }

}
