package com.renrovia.im.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorvedor.module.immodule.databinding.ViewImChatRoomListBinding
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnknownMessageType
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.callback.ChatRoomListCallback
import com.lorvedor.sdk.im.callback.DeleteChatRoomCallbackBase
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.brivatix.commen.util.LogHelper
import com.renrovia.im.R
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem


import java.util.ArrayList

class IMChatRoomListView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), LifecycleObserver, OnItemClickListener,
    GroupItemListener {
    private val binding =
        ViewImChatRoomListBinding.inflate(LayoutInflater.from(context), this, true)
    private val chatListAdapter: ChatRoomListAdapter by lazy { ChatRoomListAdapter() }
    private val chatRoomListLoadListener: ChatRoomListLoadListener by lazy { ChatRoomListLoadListener() }
    private var chatRoomClickListener: ChatRoomListListener? = null

    private fun addHeaderView(view: View, position: Int = 0) {
        chatListAdapter.setHeaderView(view, position)
        chatListAdapter.headerViewAsFlow = true
        // With this on, the official message header stays visible even when the chat room list is
        // empty.
        chatListAdapter.headerWithEmptyEnable = true
    }

    private val messageListView: OfficialMessageListView by lazy {
        OfficialMessageListView(
            context,
            useInLiveStudio
        )
    }

    inner class ChatRoomListLoadListener : ChatRoomListCallback {
        override fun onFailure(method: String?, message: String?) {

        }

        override fun onLoadChatRoomListSuccess(chatRoomList: ArrayList<EVIMChatRoomEntity>, isLoadFromDB: Boolean) {
            LogHelper.log(ChatRoomListTags.TAG, "onLoadChatRoomListSuccess($chatRoomList, $isLoadFromDB)")
            for (it in chatRoomList) {
                LogHelper.log(
                    ChatRoomListTags.TAG,
                    "it.lastMessageTextContent = ${(it.lastMessageTextContent)}"
                )
            }
            // Replaces the whole list with the received one, whether it came from the DB or the
            // server; an empty list leaves only the header.
            chatListAdapter.setNewInstance(chatRoomList)
        }

        override fun onStart() {

        }

        override fun onComplete() {

        }

        override fun onError(throwable: Throwable?) {

        }

    }

    private var useInLiveStudio = false

    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        val styledAttrs = context?.obtainStyledAttributes(
            attrs,
            R.styleable.IMChatRoomListView
        ) ?: return
        useInLiveStudio = styledAttrs.getBoolean(
            R.styleable.IMChatRoomListView_isUseInLiveStudio,
            false
        )
        styledAttrs.recycle()
    }

    init {
        // Attributes must be read before messageListView is first touched on the next line,
        // because its lazy initializer captures useInLiveStudio; reading them later would build it
        // with the default false.
        readAttributes(context, attrs)
        messageListView.setOfficialMessageItemClickListener(this)
        // Row changes never resize the RecyclerView itself, so layout passes can skip measuring
        // it.
        binding.swipeRecyclerView.setHasFixedSize(true)
        binding.swipeRecyclerView.layoutManager = LinearLayoutManager(context)
        // Keep the swipe menu setup ahead of assigning the adapter, since SwipeRecyclerView wraps
        // the adapter when it is set and takes its menu creator and listener then.
        initSwipeMenu()
        binding.swipeRecyclerView.adapter = chatListAdapter
        binding.swipeRecyclerView.isSwipeItemMenuEnabled = true
        addHeaderView(messageListView)
        chatListAdapter.setOnItemClickListener(this)
    }


    private fun initSwipeMenu() {
        binding.swipeRecyclerView.setSwipeMenuCreator { swipeLeftMenu, swipeRightMenu, position ->
            createSwipeMenu(swipeLeftMenu, swipeRightMenu, position)
        }
        binding.swipeRecyclerView.setOnItemMenuClickListener { menuBridge, index ->
            onSwipeMenuItemClick(menuBridge, index)
        }
    }

    private fun createSwipeMenu(
        leftMenu: SwipeMenu,
        rightMenu: SwipeMenu,
        viewType: Int
    ) {
        // The first row holds the official message header and gets no swipe menu
        if (viewType == 0) {
            return
        }

        SwipeMenuItem(context).also {
            it.setBackgroundColor(Color.parseColor("#FF9923"))
            it.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            it.setText("标记已读")
            it.setTextSize(14)
            it.setTextColor(Color.WHITE)
            it.setWidth(200)
            rightMenu.addMenuItem(it)
        }

        SwipeMenuItem(context).also {
            it.setBackgroundColor(Color.parseColor("#FF5854"))
            it.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            it.setText("删除")
            it.setTextSize(14)
            it.setTextColor(Color.WHITE)
            it.setWidth(200)
            rightMenu.addMenuItem(it)
        }
    }

    private fun onSwipeMenuItemClick(
        menuBridge: SwipeMenuBridge,
        adapterPosition: Int
    ) {
        menuBridge.closeMenu()
        LogHelper.log(
            ChatRoomListTags.TAG,
            "mChatListAdapter.headerLayoutCount = ${chatListAdapter.headerLayoutCount}"
        )
        // Swipe positions count header rows. With one header, adapter position 3 maps to data
        // index 2, and the header row maps to -1.
        val actualPosition = adapterPosition - chatListAdapter.headerLayoutCount
        // Positions outside the data (the header, or a list that changed meanwhile) return here
        // with no callback.
        val chatListItem = chatListAdapter.getItemOrNull(actualPosition) ?: return
        // The value 0 routes to onRoomUnpin and 1 to onRoomTop; any other value is ignored.
        when (menuBridge.getPosition()) {
            0 -> chatRoomClickListener?.onRoomUnpin(actualPosition, chatListItem)
            1 -> chatRoomClickListener?.onRoomTop(
                actualPosition,
                chatListItem
            )

            else -> {

            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        chatRoomClickListener?.onRoomMoved(position, chatListAdapter.getItem(position))
    }

    @EVIMMessageReceiver(
        monitorFilter = [
            MessageType.TEXT,
            MessageType.SEEK_TEXT,
            MessageType.IMAGE,
            MessageType.RED_ENVELOPE,
            MessageType.PRIVATE_CHAT,
            MessageType.VIDEO,
            MessageType.GIFT,
            MessageType.LIVE,
            MessageType.TRANSFER,
            MessageType.HOOK_UP
        ]
    )
    fun onEVIMMessageReceiver(message: EVIMMessageEntity) {
        LogHelper.log(ChatRoomListTags.TAG, "onEVIMMessageReceiver($message)")
        // Any monitored message reloads the whole room list rather than updating one row.
        EVIMClient.instance.chatManager.refreshChatRoomList(chatRoomListLoadListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        LogHelper.log(ChatRoomListTags.TAG, "onParentCreate()")
        // Registration here is paired with unregister in onParentDestroy, so messages are only
        // delivered between the parent's create and destroy.
        EVIMClient.instance.messageMonitor.register(this)
        messageListView.onParentCreate()
        // The cached list fills the view at once, before any incoming message triggers a refresh.
        EVIMClient.instance.chatManager.getChatRoomListFromCache(chatRoomListLoadListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        LogHelper.log(ChatRoomListTags.TAG, "onParentDestroy()")
        EVIMClient.instance.messageMonitor.unregister(this)
        messageListView.onParentDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onParentResume() {
        LogHelper.log(ChatRoomListTags.TAG, "onParentResume()")
        messageListView.onParentResume()
    }

    @EVIMUnknownMessageType
    fun onUnknownChatMessage(message: String?) {
        LogHelper.log(ChatRoomListTags.TAG, "onUnknownChatMessage($message)")
        EVIMClient.instance.chatManager.refreshChatRoomList(chatRoomListLoadListener)
    }

    fun deleteChatRoom(
        position: Int,
        chatRoomEntity: EVIMChatRoomEntity,
        callbackBase: DeleteChatRoomCallbackBase
    ) {
        // Without a remote IM id nothing is deleted and callbackBase is never called.
        val remoteIMId = chatRoomEntity.remoteImId ?: return
        EVIMClient.instance.chatManager.deleteChatRoomWithHistoryMessage(
            remoteIMId,
            true,
            callbackBase
        )
    }

    fun setChatRoomClickListener(chatRoomListListener: ChatRoomListListener) {
        chatRoomClickListener = chatRoomListListener
    }

    fun markRead(chatRoomEntity: EVIMChatRoomEntity, listener: (isSuc: Boolean) -> Unit) {
        // Returns without invoking listener if either id is missing, so callers may get no result.
        val remoteIMId = chatRoomEntity.remoteImId ?: return
        val lastMessageId = chatRoomEntity.lastMessageId ?: return
        EVIMClient.instance.chatManager.markReadMessage(remoteIMId, lastMessageId) { isSuc ->
            EVIMClient.instance.chatManager.refreshChatRoomList(chatRoomListLoadListener)
            listener.invoke(isSuc)
        }
    }

    fun markAllRead(listener: (isSuc: Boolean) -> Unit) {
        EVIMClient.instance.chatManager.markReadAllMessage { isSuc ->
            EVIMClient.instance.chatManager.refreshChatRoomList(chatRoomListLoadListener)
            listener.invoke(isSuc)
        }
    }

    fun refreshChatRoomList() {
        EVIMClient.instance.chatManager.refreshChatRoomList(chatRoomListLoadListener)
    }

    override fun onGroupItemClick(
        groupItemEntity: MessageCenterGroupItemEntity
    ) {
        chatRoomClickListener?.onGroupItemClick(groupItemEntity)
    }

    fun scrollToFirstUnread() {
        val chatRoomList = chatListAdapter.data
        val itemPosition = chatRoomList.indexOfFirst { chatRoom ->
            chatRoom.unreadCount != "" && chatRoom.unreadCount != "0"
        }
        if (itemPosition == -1) {
            Toast.makeText(context, R.string.no_unread_msg, Toast.LENGTH_SHORT).show()
            return
        }
        val firstVisibleItemPosition =
            (binding.swipeRecyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                ?: 0
        val lastVisibleItemPosition =
            (binding.swipeRecyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                ?: 0
        if (itemPosition <= firstVisibleItemPosition) {
            binding.swipeRecyclerView.scrollToPosition(itemPosition)
        } else if (itemPosition <= lastVisibleItemPosition) {
            // Item is on screen: scroll it up to the top
            val itemView = binding.swipeRecyclerView.getChildAt(itemPosition - firstVisibleItemPosition)
            val movedDistance = itemView.top
            binding.swipeRecyclerView.scrollBy(0, movedDistance)
        } else {
            // Below the screen, scrollToPosition only brings the row into view, typically at the
            // bottom edge.
            binding.swipeRecyclerView.scrollToPosition(itemPosition)
        }
    }
}
