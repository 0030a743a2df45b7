/*
 * Runs a one-to-one IM chat with a single remote user. Incoming messages arrive through the IM
 * client's annotated monitor, and text, images, gifts, red envelopes and coin transfers go out
 * through the chat manager. onCreate reads the arguments packed by newInstance, onViewCreated
 * wires the views and observers, and each onResume reloads the remote profile. That reload sets
 * remoteName and asks chatSurroundingModel for the chat permission, which permissionObserver
 * stores before refreshPermissionUi updates the input panel and the seek banner. Several actions
 * need remoteName, permission or chatInfo to have arrived first and are skipped or blocked until
 * then.
 */
package com.lorvedor.module.livestudio.chat

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.immodule.activity.SendRedEnvelopeActivity
import com.lorvedor.module.immodule.dialog.RedEnvelopeInfoDialog
import com.lorvedor.module.immodule.model.ChatSurroundingModel
import com.lorvedor.module.immodule.model.SendRedEnvelopeModel
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.FragmentImChatBinding
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.util.showReportDialog
import com.lorvedor.module.livestudio.util.animationUtil.NewGiftDialogUtilsKt.sendGiftFromUserCenter
import com.lorvedor.module.livestudio.util.animationUtil.NewGiftDialogUtilsKt.showGiftDialog
import com.lorvedor.module.livestudio.view.ChatFastGiftDialog
import com.lorvedor.module.livestudio.view.ChatUserOperDialog
import com.lorvedor.module.livestudio.view.LiveStudioControlCallback
import com.lorvedor.module.livestudio.view.SeekSuccessDialog
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.callback.DeleteChatRoomCallback
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMMessageSendStatus
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.OpenChatDialog
import com.brivatix.ui.dialog.TransferDialog
import com.brivatix.ui.view.LoadingDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.ImChatInfoEntity
import com.talteren.network.bean.ImPermissionResponse
import com.talteren.network.livedatabus.IsFollowAnchorParameter
import com.talteren.network.model.FollowFriendModel
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.UserInfoEntity
import com.renrovia.im.view.ChatMessageListener
import com.prirara.furo.mediaselector.model.LocalMedia2
import com.prirara.furo.mediaselector.MediaSelector
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.callback.UploadCallback
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.net.enums.MediaModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Registered as the click listener of both the input panel and the content list in onViewCreated,
 * and with the IM message monitor in onCreate, so the annotated methods below receive messages and
 * send results.
 */
class IMChatFragment : Fragment(),
    LiveStudioControlCallback, ChatMessageListener {
    companion object {
        private val TAG = IMChatFragment::class.java.simpleName

        /**
         * Packs the arguments under the same keys that onCreate reads back; a null string is
         * stored as is and becomes "" in onCreate.
         */
        @JvmStatic
        fun newInstance(
            isShowExtraAction: Boolean,
            remoteImId: String?,
            remoteNickname: String?,
            remoteAvatar: String?,
            isLiveStudio: Boolean = false
        ): IMChatFragment {
            val fragment = IMChatFragment()
            val arguments = Bundle()
            arguments.putBoolean(
                "EXTRA_IS_SHOW_EXTRA_ACTION_BUTTON",
                isShowExtraAction
            )
            arguments.putString("EXTRA_REMOTE_IM_ID", remoteImId)
            arguments.putString("EXTRA_REMOTE_NICKNAME", remoteNickname)
            arguments.putString("EXTRA_REMOTE_AVATAR", remoteAvatar)
            arguments.putBoolean("EXTRA_IS_LIVE_STUDIO", isLiveStudio)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Stays null until the first permission result arrives; while null, refreshPermissionUi
     * returns early and onSendMessage refuses to send.
     */
    private var permission: ImPermissionResponse? = null
    /**
     * Latest value from chatInfoLiveData, and it may be set back to null; the one-to-one and
     * permission-gift actions do nothing while it is null.
     */
    private var chatInfo: ImChatInfoEntity? = null
    /**
     * Follow row inside the head view that onViewCreated installs as the list footer; it is hidden
     * when the remote user is already followed or after a follow succeeds.
     */
    private var followView: View? = null
    /**
     * Time of the last accepted red-envelope tap; onMessageRecall drops a tap that is 2000 ms or
     * less after it. For example, with 10000 stored, a tap at 11500 is dropped (1500 ≤ 2000), and
     * a tap at 12001 is accepted and stored.
     */
    private var lastRedPackTime = 0L
    private val redPackIntervalMs = 2000L
    private lateinit var binding: FragmentImChatBinding
    private var showExtraAction = false
    /**
     * IM id of the peer, or "" when the argument is missing; it filters incoming messages and is
     * the target of every send.
     */
    private lateinit var remoteImId: String
    private lateinit var remoteNickname: String
    private lateinit var remoteAvatar: String
    /**
     * Account name of the peer, distinct from remoteImId and filled only from a successful
     * user-info response; report, user-center, live-studio and gift actions need it.
     */
    private var remoteName: String? = null
    private var isLiveStudio = false
    /**
     * Supplied by the host through setCloseCallback and invoked by the back button.
     */
    private var closeCallback: (() -> Unit)? = null
    /**
     * Supplied by the host through setImageCallback and given the URL of a clicked message.
     */
    private var imageCallback: ((String?) -> Unit)? = null
    /**
     * Created in onCreate from the hosting activity and shown during image uploads.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Fragment-scoped ViewModels, created on first access.
     */
    private val sendRedEnvelopeModel by lazy {
        ViewModelProvider(this)[SendRedEnvelopeModel::class.java]
    }
    private val chatSurroundingModel by lazy {
        ViewModelProvider(this)[ChatSurroundingModel::class.java]
    }
    private val userModel by lazy { ViewModelProvider(this)[com.talteren.bridge.model.UserModel::class.java] }
    private val followFriendModel by lazy { FollowFriendModel() }


    /**
     * The nickname is passed only in live-studio mode and only when the name matches
     * LiveStudioParams2.liveId; otherwise an empty string goes. On success both follow views are
     * hidden, and the follow is posted on the bus key so its observers learn that this name is now
     * followed.
     */
    private fun followUserByName(name: String) {
        followFriendModel.followFriend(
            name,
            if (isLiveStudio && name == LiveStudioParams2.liveId) LiveStudioParams2.nickName.orEmpty() else ""
        ) {
            followView?.visibility = View.GONE
            binding.tvFollow.visibility = View.GONE
            LiveDataBusX.getInstance().with(
                "USER_INFO_DIALOG_IS_FOLLOW_ANCHOR",
                IsFollowAnchorParameter::class.java
            ).value = IsFollowAnchorParameter(name, true)
            ToastUtil.show(EVBaseNetworkClient.ContextProvider.getAppContext(), "关注成功")
        }
    }

    /**
     * Needs a permission result and does nothing before one arrives. The banner shows only while
     * chat is not allowed, with needEcoin in its text; for example, needEcoin 50 reads as 50 coins
     * still to give.
     */
    private fun refreshPermissionUi() {
        val permission = this.permission ?: return
        binding.chatInputPanelView.setLiveStudio(isLiveStudio)
        binding.chatInputPanelView.setSupportChat(permission.allow)
        binding.imChatContentListView.scrollToLatest()
        binding.seekInfoLayout.visibility = if (permission.allow) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.titleSeekInfo.text = "还需赠送 ${permission.needEcoin} 金币即可解除自由聊天限制"
    }

    /**
     * Fetched on the IO scheduler and delivered on the main thread. Failures are ignored, which
     * leaves the title at the argument nickname and remoteName unchanged.
     */
    private fun loadRemoteUserInfo() {
        UserRepository.getUserInfo(remoteImId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                override fun onSuccess(t: UserInfoEntity) {
                    // Replaces the argument nickname that onViewCreated put in the title.
                    binding.titleTv.text = t.nickname
                    // A present name is stored and triggers a permission check, whose result
                    // reaches permissionObserver.
                    t.name?.let {
                        remoteName = it
                        chatSurroundingModel.checkImPermission(remoteName!!)
                    }
                    followView?.visibility = if (t.followed) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    binding.tvFollow.visibility = if (t.followed) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    // Set again on each successful load, so the listener always uses the latest
                    // name.
                    binding.tvFollow.setOnClickListener {
                        t.name?.let { followUserByName(it) }
                    }
                    binding.tvFollow.setBackgroundResource(R.drawable.selector_notice_subscribe_btn)
                }

                override fun onFail(response: FailResponse<Any>?) {

                }

                override fun onOtherError(e: Throwable) {

                }

            })
    }

    /**
     * Held in a field so that the same instance is the one registered with observeForever in
     * onViewCreated.
     */
    private var permissionObserver: Observer<ImPermissionResponse?> =
        object : Observer<ImPermissionResponse?> {
            override fun onChanged(value: ImPermissionResponse?) {
                permission = value
                refreshPermissionUi()
            }
        }

    /**
     * Missing arguments fall back to false or "". Registering with the message monitor here is
     * what routes the annotated receiver and send-status methods to this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showExtraAction = arguments?.getBoolean("EXTRA_IS_SHOW_EXTRA_ACTION_BUTTON") ?: false
        remoteImId = arguments?.getString("EXTRA_REMOTE_IM_ID") ?: ""
        remoteNickname = arguments?.getString("EXTRA_REMOTE_NICKNAME") ?: ""
        remoteAvatar = arguments?.getString("EXTRA_REMOTE_AVATAR") ?: ""
        isLiveStudio = arguments?.getBoolean("EXTRA_IS_LIVE_STUDIO") ?: false

        EVIMClient.instance.messageMonitor.register(this@IMChatFragment)
        loadingDialog = LoadingDialog(activity as Activity)
        // Loads the user's own asset with an empty completion callback.
        userModel.loadMyAsset { }
    }

    /**
     * Inflates the binding without a parent; binding is lateinit and is first usable after this
     * call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImChatBinding.inflate(inflater)

        return binding.root
    }

    /**
     * Deletes this peer's chat room together with its history and ignores the callback's outcome,
     * then refreshes the unread count. It also removes the red-envelope observer added in
     * onViewCreated and unregisters from the message monitor.
     */
    override fun onDestroy() {
        super.onDestroy()
        EVIMClient.instance.chatManager.deleteChatRoomWithHistoryMessage(remoteImId, true, object : DeleteChatRoomCallback {
            override fun onStart() {}
            override fun onError(throwable: Throwable) {}
            override fun onCompleted(isSuccess: Boolean, message: String) {}
        })
        EVIMClient.instance.chatManager.refreshUnreadMessageCount(remoteImId)
        sendRedEnvelopeModel.redEnvelopeLiveData.removeObserver(redEnvelopeObserver)
        EVIMClient.instance.messageMonitor.unregister(this@IMChatFragment)
    }

    /**
     * monitorFilter limits delivery to the listed message types; other types never reach the
     * handler.
     */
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
            MessageType.HOOK_UP,
            MessageType.OPEN_RED_ENVELOPE,
        ]
    )
    /**
     * Logs the entity, then keeps only messages from the peer or from the local user's own IM
     * account, and drops messages from any other conversation.
     */
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity) {
        LogUtils.info(
            IMChatFragment.TAG,
            "--onEVIMMessageReceiver($evIMMessageEntity)   " + JsonUtils.toJson(evIMMessageEntity)
        )
        if (remoteImId != evIMMessageEntity.from && AppLocalConfig.getUserInfo()?.imUser != evIMMessageEntity.from) return
        //  监听收到的消息
        binding.imChatContentListView.addNewMessage2(evIMMessageEntity)
        // A message without a messageId is still shown but is not marked as read.
        evIMMessageEntity.messageId?.let {
            EVIMClient.instance.chatManager.markReadMessage(
                remoteImId, it
            )
        }
    }

    @EVIMMessageSendStatus
    fun onEVIMSendMessageStatus(
        evIMMessageEntity: EVIMMessageEntity,
        sendMessageStatus: SendMessageStatus,
        evIMSendMessageExtraInfo: EVIMSendMessageExtraInfo
    ) {
        // SENDING is only logged. SUCCESS, FAIL and ERROR all add the message, so an entry shows
        // up once its send has settled, and that includes failed sends; only in the window of its receiver.
        if (evIMMessageEntity.remoteImId != remoteImId) return
        // Statuses not named here fall to the empty else and are neither logged nor shown.
        when (sendMessageStatus) {
            SendMessageStatus.SENDING -> {
                LogUtils.info("onEVIMSendMessageStatus", "消息发送中...  $evIMMessageEntity")
            }

            SendMessageStatus.SUCCESS, SendMessageStatus.SEND_SUCCESS -> {
                LogUtils.info("onEVIMSendMessageStatus", "消息发送成功  $evIMMessageEntity")
                binding.imChatContentListView.addNewMessage2(evIMMessageEntity)
            }

            SendMessageStatus.FAIL, SendMessageStatus.SEND_FAIL -> {
                LogUtils.info(
                    "onEVIMSendMessageStatus",
                    "消息发送失败，错误码：${evIMSendMessageExtraInfo.failCode}，错误信息：${evIMSendMessageExtraInfo.failMessage}  $evIMMessageEntity"
                )
                binding.imChatContentListView.addNewMessage2(evIMMessageEntity)
            }

            SendMessageStatus.ERROR -> {
                LogUtils.info(
                    "onEVIMSendMessageStatus",
                    "消息发送异常，异常信息：${evIMSendMessageExtraInfo.error?.message}  $evIMMessageEntity"
                )
                binding.imChatContentListView.addNewMessage2(evIMMessageEntity)
            }

            else -> {}
        }
    }

    /**
     * Runs on every resume, so the follow state and the chat permission are checked again after
     * returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        loadRemoteUserInfo()
    }

    /**
     * Registers permissionObserver before onResume triggers the first check, so no result is
     * missed. The head view is inflated and set as the footer here, so followView exists before
     * loadRemoteUserInfo uses it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.seekHeartView.observeLifecycle(viewLifecycleOwner)
        // observeForever keeps this observer active regardless of the view lifecycle.
        chatSurroundingModel.permissionLiveData.observeForever(permissionObserver)

        binding.ibLeftButton.setOnClickListener {
            onBackClick(it)
        }

        binding.titleTv.text = remoteNickname
        binding.titleMore.visibility = if (showExtraAction) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.titleMore.setOnClickListener { onMoreClick(it) }
        binding.imChatContentListView.setAvatarUrl(remoteAvatar)
        // The content list observes the fragment lifecycle, not the view lifecycle.
        lifecycle.addObserver(binding.imChatContentListView)
        binding.chatInputPanelView.setChatInputPanelClickListener(this@IMChatFragment)
        // The transfer and red-envelope buttons show only when the matching AppConfig flags are
        // set.
        binding.chatInputPanelView.setTransferVisible(AppConfig.hasChatTASign)
        binding.chatInputPanelView.setRedEnvelopesVisible(AppConfig.hasChatRPSign)
        binding.chatInputPanelView.setShowExtraActionButton(showExtraAction)
        binding.chatLivingUserView.setGoOnClickListener { onGoLiveClick(it) }
        // Shows the stored history for this peer before any new messages arrive.
        binding.imChatContentListView.loadLocalMessage(remoteImId)

        val head =
            LayoutInflater.from(requireContext()).inflate(R.layout.view_chat_head, null)
        followView = head.findViewById<View>(R.id.cl_follow_view)
        binding.imChatContentListView.replaceFooterView(head)
        binding.seekInfoClose.setOnClickListener {
            onSeekInfoCloseClick(it)
        }
        binding.imChatContentListView.setChatContentClickListener(this@IMChatFragment)
        // Each result emitted here is sent as a red-envelope message by RedEnvelopeChangedObserver
        // until onDestroy removes the observer.
        sendRedEnvelopeModel.redEnvelopeLiveData.observeForever(redEnvelopeObserver)
        // Tied to viewLifecycleOwner, so chat-info updates stop when the view is destroyed.
        chatSurroundingModel.chatInfoLiveData.observe(viewLifecycleOwner) {
            onChatInfoChanged(it)
        }
        // Any touch on the message list collapses the input panel's extra actions.
        binding.imChatContentListView.setDispatchTouchEventCallBack {
            binding.chatInputPanelView.setMoreWorks(false)
        }
    }

    /**
     * Nothing happens if the host has not set a close callback.
     */
    private fun onBackClick(view: View) {
        closeCallback?.invoke()
    }

    /**
     * Report and user-center actions act only once remoteName is known, but the dialog is
     * dismissed in either case.
     */
    private fun onMoreClick(view: View) {
        ChatUserOperDialog.Builder(childFragmentManager)
            .setHeadUrl(remoteAvatar)
            .setNickname(remoteNickname)
            .setJbClickListener {
                if (null != remoteName) showReportDialog(
                    activity as Activity,
                    remoteName!!
                ) { }
                it.dismissIfShowing()
            }
            .setUserClickListener {
                if (null != remoteName)
                    AutoService.loadAppModuleService()
                        ?.startUserCenterActivity(activity as Activity, remoteName!!)
                it.dismissIfShowing()
            }
            .build()
            .showDialog()
    }

    /**
     * Does nothing until the user info has supplied remoteName.
     */
    private fun onGoLiveClick(view: View) {
        remoteName?.let { LiveStudioManager.openUserLiveStudio(requireActivity(), it) }
    }

    /**
     * Hides the banner only until the next refreshPermissionUi call sets its visibility again.
     */
    private fun onSeekInfoCloseClick(view: View) {
        binding.seekInfoLayout.visibility = View.GONE
    }

    /**
     * A null entity still clears chatInfo, which disables the gift and one-to-one actions, but it
     * leaves the current UI unchanged.
     */
    private fun onChatInfoChanged(entity: ImChatInfoEntity?) {
        chatInfo = entity
        entity ?: return
        if (entity.isLiving) {
            binding.chatLivingUserView.showLiving(remoteNickname, remoteAvatar)
        } else {
            binding.chatLivingUserView.hide()
        }

        if (entity.isOnline) {
            binding.chatAnchorStateView.showOnline()
        } else {
            binding.chatAnchorStateView.showOffline()
        }

        binding.chatInputPanelView.setSolo(entity.isSolo)
        binding.chatInputPanelView.setPermissionGift(entity.chatGift?.icon)
        // Quick messages are applied only when present; a null list leaves the previous tags in
        // place.
        entity.quickMessage?.let { binding.chatInputPanelView.setViewMyTag(it) }

        // The heart animation runs only for starStatus 3, only outside live-studio mode, and only
        // when AppLocalConfig reports seek enabled for remoteName; the success mark is recorded
        // before the animation starts.
        if (entity.starStatus == 3) {
            //  解除限制成功
            if (AppLocalConfig.isImChatSeekEnabled(remoteName) && !isLiveStudio) {
                AppLocalConfig.markImChatSeekSuccess(remoteName)
                binding.seekHeartView.showHearts {
                    val dialog = SeekSuccessDialog()
                    dialog.setAnchorAvatar(remoteAvatar)
                }
            }
        }
    }

    /**
     * The open-chat dialog is offered only when chat is not yet allowed. Confirming it goes
     * through onGiftClick.
     */
    override fun onNoChatPermission() {
        // Reads the LiveData value directly, so no dialog appears if no permission result has
        // arrived yet.
        chatSurroundingModel.permissionLiveData.value?.let {
            LogUtils.debug("开通礼物", JsonUtils.toJson(it))
            if (!it.allow) {
                OpenChatDialog(
                    childFragmentManager,
                    it.needEcoin.toString()
                ) {
                    onGiftClick()
                }.showDialog()
            }

        }
    }

    /**
     * Needs chatInfo with a solo id; otherwise the tap does nothing.
     */
    override fun onOneToOneClick() {
        chatInfo?.solo?.soloId?.let {
            AutoService.loadAppModuleService()?.goLiveWaitingCallActivity(requireContext(), it)
        }
    }

    /**
     * Gives the dialog the chat gift's icon, cost and name, and routes its click to
     * onGiftPermissionClick.
     */
    override fun onPermissionGiftClick() {
        chatInfo?.chatGift?.let {
            ChatFastGiftDialog(childFragmentManager)
                .setGift(it.icon, it.cost, it.name) { v -> onGiftPermissionClick(v) }
        }
    }

    /**
     * Non-image messages pass a null URL to the host callback.
     */
    override fun onMessageClick(
        view: View,
        messageEntity: EVIMMessageEntity
    ) {
        imageCallback?.invoke(messageEntity.messageImageContent?.url)
    }

    override fun onMessageSendFailed(messageEntity: EVIMMessageEntity) {
        ToastUtil.show(requireContext(), "暂不支持")
    }

    /**
     * Sends one unit of the chat gift. On success it posts a gift IM message, plays the slide-in
     * with the user's own avatar and nickname, and marks chat as allowed locally without waiting
     * for a fresh permission check. On failure it shows the returned message or a fallback text.
     */
    private fun onGiftPermissionClick(view: View) {
        val gift = chatInfo?.chatGift ?: return
        sendGiftFromUserCenter(
            gift.id.toString(), "1",
            remoteName,
            {
                EVIMClient.instance.chatManager.sendGift(
                    remoteImId,
                    gift.id.toString(),
                    1,
                    gift.name ?: "",
                    gift.icon ?: ""
                )
                binding.slideInOutView2.showGiftItem(
                    false, AppLocalConfig.getUserInfo()?.avatar ?: "",
                    AppLocalConfig.getUserInfo()?.nickname ?: "",
                    gift.id,
                    1
                )
                // The local unlock applies only when a permission result exists; otherwise the
                // refresh below returns early.
                if (permission != null) permission?.allow = true
                refreshPermissionUi()
            }, {
                ToastUtil.show(EVBaseNetworkClient.ContextProvider.getAppContext(), it ?: "发送失败")
            })

    }

    /**
     * Sending requires only that a permission result has arrived; its allow value is not checked
     * here.
     */
    override fun onSendMessage(message: String) {
        LogUtils.verbose("imgccc", message)
        if (permission != null) {
            EVIMClient.instance.chatManager.sendTextMessage(remoteImId, message)
        } else {
            ToastUtil.show(EVBaseNetworkClient.ContextProvider.getAppContext(), "网络不稳定,请稍候")
        }
    }

    /**
     * Selects a single cropped image and uploads the first selection under the CHAT module, with
     * "" as the session id when there is none. Each uploaded file is sent as an image message, and
     * it appears in the list once onEVIMSendMessageStatus reports its result.
     */
    override fun onImageClick() {
        MediaSelector.selectCroppedImages(
            activity as Activity,
            1,
            true,
            true,
        ) { mediaInfoList: ArrayList<LocalMedia2>? ->
            mediaInfoList?.firstOrNull()?.let { mediaInfo ->
                val entity: UploadEntity = object : UploadEntity {
                    override fun getFilePath(): String {
                        return mediaInfo.localMediaPath
                    }

                    override fun getMimeType(): String {
                        return mediaInfo.mimeType
                    }
                }

                UploadClient.getInstance().uploadManager.upload(
                    EVBaseNetworkClient.ContextProvider.getAppContext(),
                    MediaModule.CHAT,
                    UserSession.getSessionId() ?: "",
                    null,
                    object : UploadCallback {
                        override fun onSuccess(data: java.util.ArrayList<UploadSuccessEntity>) {

                            data.forEach {
                                EVIMClient.instance.chatManager.sendImage(
                                    remoteImId,
                                    it.uploadFileName,
                                    it.uploadUrl,
                                    it.index,
                                    it.mimeType
                                )
                                LogUtils.info("onUploadSuccess", "图片上传成功：${it}");

                            }
                        }

                        override fun onProgress(index: Int, uploadEntity: UploadEntity, currentSize: Long, totalSize: Long) {

                        }

                        // The loading dialog opens at start, its text follows the percentage, and
                        // it closes on failure, error or completion.
                        override fun onStart() {
                            loadingDialog.show()
                        }

                        override fun onPercent(i: Int) {
                            loadingDialog.showWithText("上传中\n${i}%")
                        }

                        override fun onFailure(
                            clientException: OSSClientException?,
                            OSSServiceException: OSSServiceException?
                        ) {
                            loadingDialog.dismiss()
                            ToastUtil.show(EVBaseNetworkClient.ContextProvider.getAppContext(), "上传失败")
                        }

                        override fun onError(throwable: Throwable?) {
                            loadingDialog.dismiss()
                            ToastUtil.show(EVBaseNetworkClient.ContextProvider.getAppContext(), "上传错误")
                        }

                        override fun onComplete() {
                            loadingDialog.dismiss()
                        }
                    },
                    entity
                )

            }
        }
    }

    /**
     * Passes the entered coin amount as a string, together with remoteName (which may still be
     * null) and remoteImId.
     */
    override fun onTransferClick() {
        TransferDialog.Builder(childFragmentManager)
            .setListener { _: TransferDialog, ecoin: Int ->
                sendRedEnvelopeModel.transferCoin(
                    remoteName,
                    remoteImId,
                    ecoin.toString()
                )
            }
            .build()
            .showDialog()
    }

    override fun onMessageResend(messageEntity: EVIMMessageEntity) {
        EVIMClient.instance.chatManager.resendMessage(
            remoteImId,
            messageEntity
        )
    }

    /**
     * Opens the peer's live studio by remoteName and removes no message.
     */
    override fun onMessageDelete(messageEntity: EVIMMessageEntity) {
        LiveStudioManager.openUserLiveStudio(activity as Activity, remoteName)
    }

    /**
     * Opens the red-envelope screen for this peer's IM id.
     */
    override fun onRedEnvelopesClick() {
        SendRedEnvelopeActivity.start(activity as Activity, remoteImId)
    }

    /**
     * In live-studio mode it only rechecks the permission. Otherwise the gift dialog opens only
     * when the activity and remoteName are both non-null, and its callback rechecks the permission
     * so that an unlocking gift reaches permissionObserver.
     */
    override fun onGiftClick() {
        if (isLiveStudio) {
            chatSurroundingModel.checkImPermission(remoteName ?: "")
            return
        }
        showGiftDialog(
            activity ?: return,
            childFragmentManager,
            remoteName ?: return,
            remoteImId, binding.slideInOutView2, true
        ) {
            chatSurroundingModel.checkImPermission(remoteName ?: "")
        }
    }

    /**
     * If the private-chat content or its soloId is null, toString passes the text "null" as the
     * id.
     */
    override fun onMessageRead(messageEntity: EVIMMessageEntity) {
        AutoService.loadAppModuleService()
            ?.goLiveWaitingCallActivity(
                requireContext(),
                messageEntity.messagePrivateChatContent?.soloId.toString()
            )
    }

    /**
     * Held in a field so that onDestroy removes the same instance that onViewCreated registered.
     */
    private val redEnvelopeObserver = RedEnvelopeChangedObserver()

    /**
     * An inner class, so it targets this fragment's remoteImId; each result is sent with its id,
     * title and value as a string.
     */
    inner class RedEnvelopeChangedObserver : Observer<SendRedEnvelopeModel.RedEnvelopeResult> {
        override fun onChanged(redEnvelope: SendRedEnvelopeModel.RedEnvelopeResult) {
            EVIMClient.instance.chatManager.sendRedEnvelope(
                remoteImId,
                redEnvelope.id,
                redEnvelope.title,
                redEnvelope.value.toString()
            )
        }
    }

    /**
     * Throttled by lastRedPackTime; an accepted tap builds the envelope info dialog for the tapped
     * message's envelope id, or "" when the message has none.
     */
    override fun onMessageRecall(
        messageEntity: EVIMMessageEntity,
        acceptRedPackCallback: () -> Unit
    ) {
        val itemCurrentTimeMillis = System.currentTimeMillis()
        if (itemCurrentTimeMillis - lastRedPackTime <= redPackIntervalMs) {
            return

        }
        lastRedPackTime = itemCurrentTimeMillis

        // True whenever the sender is not the peer, for example the local user's own envelope.
        val isTargetUserSend: Boolean = messageEntity.from != remoteImId
        val messageId: String = messageEntity.messageId ?: ""
        RedEnvelopeInfoDialog(
            activity as Activity,
            messageEntity.messageRedEnvelopeContent?.redEnvelopeId ?: "",
            remoteImId,
            messageId,
            isTargetUserSend
        )
    }

    override fun onVideoClick() {

    }

    /**
     * Called by the host; the back button invokes this listener.
     */
    fun setCloseCallback(listener: (() -> Unit)) {
        closeCallback = listener
    }

    /**
     * Called by the host; it receives the image URL or null from onMessageClick.
     */
    fun setImageCallback(listener: (String?) -> Unit) {
        imageCallback = listener
    }

}
