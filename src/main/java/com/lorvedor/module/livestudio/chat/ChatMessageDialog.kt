/*
 * Shows the chat room list as a bottom sheet with no dim background and sends list events on to
 * further dialogs. onCreate registers the dialog with the IM message monitor and installs a user
 * info provider. onDestroy unregisters it, so the two calls must stay paired. The list view is
 * bound in onCreateView and reports clicks back through the listener methods, which open a chat,
 * confirm a delete, mark a room read or open a group item. Most paths end by asking the chat
 * manager to reload the room list.
 */
package com.lorvedor.module.livestudio.chat

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogChatMessageBinding
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.IMUserInfo
import com.lorvedor.sdk.im.callback.DeleteChatRoomCallbackBase
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.provider.UserInfoProvider
import com.lorvedor.sdk.im.provider.UserInfoProviderBase
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.room.repository.DBUserRepository
import com.renrovia.im.view.ChatRoomListListener

/**
 * IM消息主页
 */
class ChatMessageDialog(fragmentManager: FragmentManager) : BaseBottomDialog(fragmentManager),
    ChatRoomListListener {
    companion object {
        private val TAG = ChatMessageDialog::class.java.simpleName
    }

    private lateinit var mViewBinding: DialogChatMessageBinding

    override fun getDimAmount(): Float {
        return 0f
    }

    /**
     * Resolves an IM id to user info. The local database is tried first, and only when it has no
     * row is the network asked; null name, nickname or avatar fields from the network become empty
     * strings. Any exception from either source is logged and yields null.
     */
    class ChatMessageUserInfoProvider : UserInfoProviderBase() {
        override fun getUserInfo(imId: String?): IMUserInfo? {
            return try {
                DBUserRepository.getUserByImId(imId)?.let {
                    LogUtils.debug(TAG, "IMUserInfoProvider imId ：$imId  走数据库")
                    IMUserInfo(imId, it.avatar, it.nickname, it.name)
                } ?: run {
                    LogUtils.debug(TAG, "IMUserInfoProvider imId ：$imId  走网络")
                    // blockingFirst waits on the calling thread for the first emitted user. An
                    // empty or failing stream throws and lands in the catch below.
                    val entity: UserInfoEntity = UserRepository.getUserInfo(imId).blockingFirst()
                    IMUserInfo(imId, entity.avatar ?: "", entity.nickname ?: "", entity.name ?: "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.debug(TAG, "IMUserInfoProvider e = ${e.message}")
                null
            }
        }
    }

    private fun loadChatRooms() {
        EVIMClient.instance.chatManager.refreshChatRoomList()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EVIMClient.instance.messageMonitor.register(this)
        // Installs a new provider on each creation, replacing whatever provider was set before.
        UserInfoProvider.setProvider(ChatMessageUserInfoProvider())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogChatMessageBinding.inflate(inflater)
        // The list view observes this dialog's lifecycle, so it receives the same lifecycle events
        // as the dialog.
        lifecycle.addObserver(mViewBinding.imChatRoomListView)
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EVIMClient.instance.messageMonitor.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.apply {
            tvMarkAll.setOnClickListener {
                // The list view and the room list are refreshed only when the mark-all call
                // reports success. On failure nothing changes.
                EVIMClient.instance.chatManager.markReadAllMessage {
                    if (it) {
                        imChatRoomListView.refreshChatRoomList()
                        loadChatRooms()
                    }
                }
            }


            refreshView.setEnableLoadMore(false)
            refreshView.setOnRefreshListener {
                imChatRoomListView.refreshChatRoomList()
                // The pull indicator closes at once and does not wait for the reload started on
                // the next line.
                refreshView.finishRefresh()
                loadChatRooms()
            }
            imChatRoomListView.setChatRoomClickListener(this@ChatMessageDialog)
            layoutContentContainer.apply {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                // Height is 60% of the whole screen in pixels, e.g. 2400 px gives 1440 px. The
                // value comes from system resources, not from the window.
                params.height = (Resources.getSystem().displayMetrics.heightPixels * 0.6f).toInt()
                layoutParams = params
            }
        }
    }

    override fun onRoomMoved(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        // Opens the chat with this room's remote user. When that dialog closes, the room is marked
        // read and the list reloaded.
        IMChatDialog(
            childFragmentManager,
            chatRoomEntity.remoteImId,
            chatRoomEntity.remoteUserNickname,
            chatRoomEntity.remoteUserAvatar,
            {
                mViewBinding.imChatRoomListView.markRead(chatRoomEntity) {
                    //刷数据
                    loadChatRooms()
                }
            }
        ).showDialog()
    }

    override fun onRoomTop(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        // Asks for confirmation before deleting, and only the confirm button calls deleteChatRoom.
        // The list is refreshed only on success, while failure and error just show a toast.
        CustomCenterDialog.Builder(childFragmentManager)
            .setTitle("删除与${chatRoomEntity.remoteUserNickname}的聊天")
            .setLeft("取消") { it.dismiss() }
            .setRight("确定") {
                it.dismiss()
                mViewBinding.imChatRoomListView.deleteChatRoom(position, chatRoomEntity,
                    object : DeleteChatRoomCallbackBase {

                        override fun onDeleteFailed(code: String, message: String) {
                            ToastUtil.show(
                                EVBaseNetworkClient.getAppContext(),
                                "删除失败 code = $code,message = $message"
                            )
                        }

                        override fun onDeleteError(e: Throwable) {
                            ToastUtil.show(EVBaseNetworkClient.getAppContext(), "删除异常")
                        }

                        override fun onDeleteSuccess() {
                            mViewBinding.imChatRoomListView.refreshChatRoomList()
                        }

                        override fun onDeleteStart() {
                        }

                        override fun onDeleteFinish() {
                        }
                    })
            }
            .build().showDialog()
    }

    override fun onRoomUnpin(position: Int, chatRoomEntity: EVIMChatRoomEntity) {
        // Marks the room read without opening it, then reloads the list.
        mViewBinding.imChatRoomListView.markRead(chatRoomEntity) {
            //刷数据
            loadChatRooms()
        }
    }

    override fun onGroupItemClick(messageCenterGroupItemEntity: MessageCenterGroupItemEntity) {
        // Only type "0" opens the secretary dialog. Every other type shows a "not supported yet"
        // toast.
        if (messageCenterGroupItemEntity.type == "0") {
            SecretaryDialog(
                childFragmentManager,
                messageCenterGroupItemEntity.id,
                messageCenterGroupItemEntity.title,
                messageCenterGroupItemEntity.icon,
                {}
            )
                .showDialog()
        } else {
            ToastUtil.show(EVBaseNetworkClient.getAppContext(), "暂不支持")
        }
    }
}
