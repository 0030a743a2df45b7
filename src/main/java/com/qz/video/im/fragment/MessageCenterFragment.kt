/*
 * Hosts the message center screen: a pull-to-refresh container around an IM chat room list, with
 * this fragment receiving the list's row callbacks and the group item callbacks. Group items are
 * routed by their type code to separate activities, including a Meiqia customer service chat that
 * is initialised on demand. Row actions mark a room read, delete it after confirmation, or open
 * its chat. After mark-read, on every resume and on pull-to-refresh, the view model is asked to
 * refresh the unread count. The fragment registers with the IM message monitor and installs a user
 * info provider in onCreate, and unregisters in onDestroy; the view-based helpers need a created
 * view.
 */
package com.qz.video.im.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.activity.MySeekListActivity
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.IMUserInfo
import com.lorvedor.sdk.im.callback.DeleteChatRoomCallbackBase
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.provider.UserInfoProvider
import com.lorvedor.sdk.im.provider.UserInfoProviderBase
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.view.RefreshView
import com.talteren.network.AppConfig
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.talteren.network.repository.UserRepository
import com.talteren.network.room.repository.DBUserRepository
import com.talteren.network.util.AnalyticsEvents
import com.renrovia.im.view.ChatRoomListListener
import com.renrovia.im.view.GroupItemListener
import com.renrovia.im.view.IMChatRoomListView
import com.meiqia.core.callback.OnInitCallback
import com.meiqia.meiqiasdk.util.MQConfig
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.lorvedor.module.immodule.activity.NewFriendActivity
import com.qz.video.activity_new.activity.message.ChatMessageEvent
import com.qz.video.im.IMChatActivity
import com.qz.video.im.NewSecretaryActivity
import com.qz.video.livedata.viewmodel.MessageCenterModel
import com.rose.lily.R
import app.resources.ids.event.EventBusUtil

/**
 * 消息中心
 * 消息的分组项点击事件由内部处理,不暴露接口
 */
class MessageCenterFragment : Fragment(), ChatRoomListListener,
    GroupItemListener {

    /**
     * The ViewModel is scoped to this fragment and is created on first access, normally the first
     * onResume.
     */
    val mMessageCenterModel by lazy {
        ViewModelProvider(this)[MessageCenterModel::class.java]
    }

    companion object {
        @JvmStatic
        fun newInstance(): MessageCenterFragment {
            return MessageCenterFragment()
        }
    }

    /**
     * The type is a string code. Codes "1" and "5" both open NewFriendActivity and differ only in
     * the groupId extra they pass. Any code not listed, including an empty string, only shows a
     * toast.
     */
    override fun onGroupItemClick(messageCenterGroupItemEntity: MessageCenterGroupItemEntity) {
        when (messageCenterGroupItemEntity.type) {
            "1" -> {
                openNewFriends(messageCenterGroupItemEntity)
            }

            "5" -> {
                openNotificationTrend(messageCenterGroupItemEntity)
            }

            "0" -> {
                openSecretary(messageCenterGroupItemEntity)
            }

            "3" -> {
                openCustomerService()
            }

            "7" -> {
                //my pursuit page
                MySeekListActivity.start(requireContext())
            }

            else -> ToastUtil.show(EVBaseNetworkClient.getContext(), "暂不支持")
        }
    }


    /**
     * The room is marked read first, and the unread count is refreshed only from the completion
     * callback of markRead.
     */
    override fun onRoomUnpin(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        requireView().findViewById<IMChatRoomListView>(R.id.im_chat_room_list_view)
            .markRead(chatRoomEntity) { refreshFragment() }
    }

    /**
     * This is public and goes through requireView, so it throws IllegalStateException if it is
     * called before onCreateView or after onDestroyView.
     */
    fun cleanUnreadMessage() {
        requireView().findViewById<IMChatRoomListView>(R.id.im_chat_room_list_view)
            .markAllRead { refreshFragment() }
    }

    /**
     * Nothing is deleted until the confirm button is pressed, and the cancel handler does nothing.
     * On success the list is reloaded. Failure and error only show a toast, and the start and
     * finish hooks are empty.
     */
    override fun onRoomTop(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        CustomCenterDialog.Builder(childFragmentManager)
            .setTitle("删除与" + chatRoomEntity.remoteUserNickname + "的聊天")
            .setLeft("取消") { }
            .setRight("确定") { dialog ->
                dialog.dismiss()
                requireView().findViewById<IMChatRoomListView>(R.id.im_chat_room_list_view).deleteChatRoom(position,
                    chatRoomEntity,
                    object : DeleteChatRoomCallbackBase {

                        override fun onDeleteFailed(code: String, message: String) {
                            ToastUtil.show(EVBaseNetworkClient.getContext(), "删除失败 code = " + code + ",message = " + message)
                        }

                        override fun onDeleteError(e: Throwable) {
                            ToastUtil.show(EVBaseNetworkClient.getContext(), "删除异常")
                        }

                        override fun onDeleteSuccess() {
                            requireView().findViewById<IMChatRoomListView>(R.id.im_chat_room_list_view).refreshChatRoomList()
                        }

                        override fun onDeleteStart() {
                        }

                        override fun onDeleteFinish() {
                        }
                    })
            }
            .build().showDialog()
    }


    /**
     * This is the single path to the unread count refresh. It is reached from onResume,
     * pull-to-refresh and both mark-read callbacks.
     */
    private fun refreshFragment() {
        mMessageCenterModel.refreshUnreadMessageCount()
    }


    /**
     * The chat screen receives only the remote IM id, nickname and avatar taken from the row
     * entity.
     */
    override fun onRoomMoved(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        //chat detail page
        IMChatActivity.start(requireActivity(),
            chatRoomEntity.remoteImId,
            chatRoomEntity.remoteUserNickname,
            chatRoomEntity.remoteUserAvatar)
    }

    /**
     * This forwards the parent's teardown to the list view. Like cleanUnreadMessage, it needs the
     * view to still exist.
     */
    fun releaseChatRoomList() {
        requireView().findViewById<IMChatRoomListView>(R.id.im_chat_room_list_view).onParentDestroy()
    }

    /**
     * The group id is passed as a Long parsed from the entity's string id, together with the title
     * and icon. The analytics event is recorded after startActivity is called.
     */
    private fun openSecretary(messageCenterGroupItemEntity: MessageCenterGroupItemEntity) {
        val intent = Intent(requireActivity(), NewSecretaryActivity::class.java)
        intent.putExtra("extra_message_group_id",
            NumberUtils.parseLong(messageCenterGroupItemEntity.id))
        intent.putExtra("extra_message_group_name",
            messageCenterGroupItemEntity.title)
        intent.putExtra("extra_message_group_icon",
            messageCenterGroupItemEntity.icon)
        // The flag suppresses the transition animation when the activity is launched.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        AnalyticsEvents.onEvent(AnalyticsEvents.systemMessageEvent)
    }

    private fun openNewFriends(messageCenterGroupItemEntity: MessageCenterGroupItemEntity) {
        val intent = Intent(requireActivity(), NewFriendActivity::class.java)
        // The group id extra here carries the type code (1 for this entry), whereas
        // openSecretary parses the entity's id.
        intent.putExtra("groupId", messageCenterGroupItemEntity.type)
        intent.putExtra("extra_message_group_name",
            messageCenterGroupItemEntity.title)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    /**
     * The code is the same as openNewFriends. Here groupId carries type "5", and that value alone
     * tells the shared activity which list to show.
     */
    private fun openNotificationTrend(messageCenterGroupItemEntity: MessageCenterGroupItemEntity) {
        val intent = Intent(requireActivity(), NewFriendActivity::class.java)
        intent.putExtra("groupId", messageCenterGroupItemEntity.type)
        intent.putExtra("extra_message_group_name",
            messageCenterGroupItemEntity.title)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }


    private fun openCustomerService() {
        // If no access key is configured, the method returns before any Meiqia setup, so the click
        // has no visible effect.
        val MQ_ACCESS_KEY_KEY = AppConfig.meiqiaAccessKey ?: return
        com.meiqia.core.MQManager.setDebugMode(false)
        // Init is requested again on every click. The chat screen opens only from onSuccess, and a
        // failure only shows a toast.
        MQConfig.init(EVBaseNetworkClient.getContext(), MQ_ACCESS_KEY_KEY, object : OnInitCallback {
            override fun onSuccess(clientId: String?) {
                // On success, client avatars are enabled and a ChatMessageEvent is posted on the
                // event bus before the chat intent is built.
                MQConfig.isShowClientAvatar = true
                EventBusUtil.post(ChatMessageEvent()
                )
                // This runs in an asynchronous callback. If the fragment has been detached by the
                // time it arrives, nothing opens.
                val hostActivity = this@MessageCenterFragment.activity ?: return
                val intent: Intent = MQIntentBuilder(hostActivity).build()
                this@MessageCenterFragment.startActivity(intent)
            }

            override fun onFailure(code: Int, message: String?) {
                ToastUtil.show(EVBaseNetworkClient.getContext(), "int failure message = $message")
            }
        })
        // These global Meiqia UI settings are applied on each call after init is requested,
        // whatever the outcome of init.
        MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT
        MQConfig.ui.backArrowIconResId = R.drawable.ic_back_black
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.debug(LogTagProvider.getTag(),
            "MessageCenterFragment onCreate")
        // This registration is paired with the unregister in onDestroy, so the monitor holds this
        // fragment for its whole lifetime, not just while the view exists.
        EVIMClient.instance.messageMonitor.register(this)
        // The provider is set through a static setter, so it replaces any provider installed
        // earlier for all IM user lookups.
        UserInfoProvider.setProvider(IMUserInfoProvider())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtils.debug(LogTagProvider.getTag(),
            "MessageCenterFragment onCreateView")
        // attachToRoot is false because the Fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_message_center, container, false)
    }

    override fun onDestroy() {
        LogUtils.debug(LogTagProvider.getTag(),
            "MessageCenterFragment onDestroy")
        // The unregister happens before super.onDestroy, which mirrors the registration done after
        // super.onCreate.
        EVIMClient.instance.messageMonitor.unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.debug(LogTagProvider.getTag(),
            "MessageCenterFragment onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.debug(LogTagProvider.getTag(),
            "MessageCenterFragment onPause")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.debug(LogTagProvider.getTag(),
            "MessageCenterFragment onResume")
        // The unread count is refreshed on every resume, so it catches changes made on screens
        // opened from here.
        refreshFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.debug(LogTagProvider.getTag(),
            "MessageCenterFragment onViewCreated")
        // Loading more is disabled, so only pull-down refresh applies. finishRefresh runs right
        // after the reload is requested, so the spinner does not wait for the list to finish
        // loading.
        requireView().findViewById<RefreshView>(R.id.refresh_view).apply {
            setEnableLoadMore(false)
            setOnRefreshListener {
                requireView().findViewById<IMChatRoomListView>(R.id.im_chat_room_list_view).refreshChatRoomList()
                finishRefresh()
                refreshFragment()
            }
        }
        requireView().findViewById<IMChatRoomListView>(R.id.im_chat_room_list_view)
            .apply {
                // The list view observes the view lifecycle, not the fragment's, so it follows
                // each view creation and destruction.
                viewLifecycleOwner.lifecycle.addObserver(this)
                // Row callbacks (onRoomUnpin, onRoomTop, onRoomMoved) from the list reach this
                // fragment through this listener.
                setChatRoomClickListener(this@MessageCenterFragment)
            }
    }

    /**
     * Resolves IM user info for chat rows. The local database is checked first and the network
     * only on a miss. Any exception, including a failed network request, is logged and
     * yields null rather than reaching the IM SDK.
     */
    class IMUserInfoProvider : UserInfoProviderBase() {
        /**
         * The local database is checked first. A row found there is used as is, while null network
         * fields are replaced with empty strings.
         */
        override fun getUserInfo(imId: String?): IMUserInfo? {
            return try {
                val userRow = DBUserRepository.getUserByImId(imId)
                if (userRow == null) {
                    LogUtils.info(LogTagProvider.getTag(),
                        "IMUserInfoProvider imId ：" + imId + "  走网络")
                    // blockingFirst blocks the calling thread until the first emission. If the
                    // stream errors, or completes without emitting, it throws, and the catch below
                    // turns that into null.
                    val user =
                        UserRepository.getUserInfo(imId).blockingFirst()
                    IMUserInfo(imId,
                        user.avatar ?: "",
                        user.nickname ?: "",
                        user.name ?: "")
                } else {
                    LogUtils.info(LogTagProvider.getTag(),
                        "IMUserInfoProvider imId ：" + imId + "  走数据库")
                    IMUserInfo(
                        imId,
                        userRow.avatar,
                        userRow.nickname,
                        userRow.name)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.info(LogTagProvider.getTag(),
                    "IMUserInfoProvider e = " + e.message)
                // A null result means no user info is available for this imId.
                null
            }
        }
    }
}
