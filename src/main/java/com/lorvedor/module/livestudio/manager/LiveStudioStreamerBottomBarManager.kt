/*
 * Extends the shared bottom-bar manager for the streamer screen. It wires the more, red envelope,
 * grab bench and anchor task buttons, and routes IM and custom live messages into unread counts
 * and link-mic dialogs. Values such as vid, streamMode, moreDialogTitle and grabBenchId are pushed
 * in through setters and read whenever a dialog opens. The more dialog's listener dispatches each
 * action to pusherManager, to local config, or to reStartLive. reStartLive hands new
 * StreamerParams back to the context, and the link-mic parser and dialogs are only created on
 * first use.
 */
package com.lorvedor.module.livestudio.manager

import android.content.Context
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.api.bench.BenchRepository
import com.lorvedor.module.livestudio.callback.StreamerParamsListener
import com.lorvedor.module.livestudio.databinding.ActivityStreamerBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding
import com.lorvedor.module.livestudio.dialog.AnchorMoreActionType
import com.lorvedor.module.livestudio.dialog.AnchorMoreActionListener
import com.lorvedor.module.livestudio.dialog.BeautyDialog
import com.lorvedor.module.livestudio.dialog.ChangePriceDialog
import com.lorvedor.module.livestudio.dialog.CloseSpecialEffectDialog
import com.lorvedor.module.livestudio.dialog.MoreActionAnchorDialog
import com.lorvedor.module.livestudio.dialog.PermissionOpenDialog
import com.lorvedor.module.livestudio.dialog.PublicTransferDialog
import com.lorvedor.module.livestudio.dialog.PublishRedPackDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.grabbench.GrabBenchAnchorDialog
import com.lorvedor.module.livestudio.dialog.grabbench.GrabBenchSettingDialog
import com.lorvedor.module.livestudio.dialog.mic.LinkMicConnectingDialog
import com.lorvedor.module.livestudio.dialog.mic.LinkMicHangUpListener
import com.lorvedor.module.livestudio.parser.LinkMicMessageCallback
import com.lorvedor.module.livestudio.util.LiveStudioConfig
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnreadMessageCountChanged
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.dialog.mic.AnchorLinkMicListener
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicAnchorDialog
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicDialogUserItem
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.commen.util.LogHelper
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import io.reactivex.rxkotlin.subscribeBy

/**
 * The parent receives the bottom bar from the include binding and the input panel from the
 * activity binding. This class adds streamer-only actions on top of it.
 */
class LiveStudioStreamerBottomBarManager(context: Context, viewModelStoreOwner: ViewModelStoreOwner,private val fragmentManager: FragmentManager, private val pusherManager: PusherManager,viewBinding: ActivityStreamerBinding, private val includeViewsBinding: IncludeLiveStudioStreamerViewsBinding): LiveStudioBottomBarManager(context, viewModelStoreOwner, fragmentManager, includeViewsBinding.liveStudioBottomBar,viewBinding.inputPanelView) {
    /**
     * The cast is unchecked, so the context must be a StreamerActivity or construction throws. It
     * is nulled in onParentDestroy, and every later use goes through ?. so it does nothing after
     * that.
     */
    private var streamerActivity: StreamerActivity? = context as StreamerActivity
    /**
     * A single instance is kept so that the exact observer registered in onParentCreate can be
     * removed in onParentDestroy.
     */
    private val pkStatusObserver = PKStatusChangedObserver()
    private var moreDialogTitle: String? = null
    private var streamMode: String? = null
    /**
     * Video id set through setVid. Requests and dialogs read it with orEmpty or !!, so it is
     * expected to be set before the grab bench button is used.
     */
    private var vid: String? = null
    private var grabBenchId: String? = null
    /**
     * Remembers the last grab bench dialog created, so later permission checks update and reshow
     * it instead of building another.
     */
    private var grabBenchDialog: GrabBenchAnchorDialog? = null
    private var grabSeatChecked = false

    private val activityBinding = viewBinding
    init {
        with(includeViewsBinding){
            // Bound method references, so each handler receives the clicked view even though none
            // of them use it.
            liveStudioBottomBar.moreButton.setOnClickListener(::handleMoreClick)

            liveStudioBottomBar.redEnvelopeButton.setOnClickListener(::handleRedEnvelopeClick)
            liveStudioBottomBar.grabBenchButton.setOnClickListener(::handleGrabBenchClick)
            liveStudioBottomBar.anchorTaskButton.setOnClickListener(::handleAnchorTaskClick)
            // Starts true so that the first opening of the more dialog evaluates streamMode, as
            // described in showAnchorMoreDialog.
            grabSeatChecked = true
        }
    }

    override fun onParentCreate() {
        super.onParentCreate()
        // observeForever is not tied to a lifecycle, so the matching removeObserver in
        // onParentDestroy is required to avoid keeping this manager registered.
        streamerActivity?.pkModel?.statusLiveData?.observeForever(pkStatusObserver)
    }

    override fun onParentDestroy() {
        super.onParentDestroy()
        streamerActivity?.pkModel?.statusLiveData?.removeObserver(pkStatusObserver)

        // Must come after removeObserver, since that call reaches pkModel through this reference.
        streamerActivity = null
    }

    /**
     * Returns an empty string rather than null when setVid has not been called or was given null.
     */
    override fun getVideoId(): String {
        return vid.orEmpty()
    }

    @EVIMMessageReceiver(
        monitorFilter = [MessageType.TEXT,
            MessageType.SEEK_TEXT,
            MessageType.IMAGE,
            MessageType.RED_ENVELOPE,
            MessageType.PRIVATE_CHAT,
            MessageType.VIDEO,
            MessageType.GIFT,
            MessageType.LIVE, MessageType.TRANSFER, MessageType.HOOK_UP,MessageType.OPEN_RED_ENVELOPE])
    /**
     * Ignores the entity's content and only triggers a recount. Any of the listed message types
     * therefore refreshes the unread count the same way.
     */
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity){
        LogHelper.printLog(StreamerBottomBarTags.getTag(), "onEVIMMessageReceiver($evIMMessageEntity)")
        unreadModel.refreshUnreadMessageCount()
    }

    @EVIMUnreadMessageCountChanged
    fun onEVIMUnreadMessageCountChanged(count: Int?){
        unreadModel.refreshUnreadMessageCount()
        // A null count is treated as 0, so the badge shows only for a positive count. For example,
        // count 3 shows it, and null or 0 hides it.
        includeViewsBinding.liveStudioBottomBar.moreButton.setBadgeVisible((count ?: 0) > 0)
    }

    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage1(json: String){
        // The JSON goes to the lazily built LinkMicMessageParser. Parsed events come back through
        // its overrides at the bottom of this class.
        getLinkMicMessageParser().parse(json)
    }

    /**
     * 主播任务
     */
    private fun handleAnchorTaskClick(view: View) {
        // Reuses whatever click handling the assignment view already has by simulating a click on
        // it.
        includeViewsBinding.liveStudioAuthorAssignmentView.performClick()
    }

    /**
     * 红包
     */
    private fun handleRedEnvelopeClick(view: View) {
        PublishRedPackDialog(fragmentManager, vid.orEmpty()).showDialog()
    }

    private fun handleGrabBenchClick(view: View) {
        grabBenchEvent()
    }
    /**
     * 更多
     */
    private fun handleMoreClick(view: View) {
        showAnchorMoreDialog()
    }

    /**
     * 显示更多弹窗
     */
    private fun showAnchorMoreDialog() {
        val openPermission: Boolean
        // grabSeatChecked starts true (set in init) and is recomputed here on each open. It stays
        // true only while streamMode is "0" or "7" and AppConfig.hasVideoPyHash holds. Once
        // false, it stays false until setGrabSeatChecked(true) is called, and openPermission is
        // then always false.
        if (grabSeatChecked) {
            // Example: streamMode "0" with hasVideoPyHash true keeps grabSeatChecked true but
            // gives openPermission false. "7" with hasVideoPyHash true gives both true. "7" with
            // hasVideoPyHash false sets grabSeatChecked false but still gives openPermission true
            // for this opening, because openPermission depends on streamMode alone.
            grabSeatChecked = ((streamMode == "0")
                    && AppConfig.hasVideoPyHash) ||
                    ((streamMode == "7")
                            && AppConfig.hasVideoPyHash)
            openPermission = streamMode == "7"
        } else {
            openPermission = false
        }
        // Switch states are snapshotted when the dialog opens. The mic shows enabled while not
        // recording, and screen capture only when grabBenchId is non-empty. The grab seat switch
        // mirrors whether the seat list is currently visible.
        MoreActionAnchorDialog.MoreActionAnchorDialogBuilder(fragmentManager)
            .setUnreadCount(unreadModel.unreadCount.value)
            .setMicEnabled(!pusherManager.isRecording())
            .setFlashlightEnabled(pusherManager.isPushing2())
            .setCopyUrl(moreDialogTitle.orEmpty())
            .setScreenCaptureEnabled(!grabBenchId.isNullOrEmpty())
            .setGiftAnimationEnabled(!AppLocalConfig.isGiftEffectClosed())
            .setOpenPermission(openPermission)
            .setPermissionSwitchEnabled(grabSeatChecked)
            .setGrabSeatEnabled(includeViewsBinding.grabASeatListView.visibility == View.VISIBLE)
            .setListener(object : AnchorMoreActionListener {
                override fun onAnchorMoreAction(
                    anchorMoreActionType: AnchorMoreActionType,
                    checked: Boolean,
                    enabled: Boolean
                ): Boolean {
                    // The Boolean goes back to the dialog. Most actions return true.
                    // FLASHLIGHT_SWITCH returns the pusher's result, and PERMISSION_SWITCH,
                    // UPDATE_PRICE and unlisted types return false.
                    return when(anchorMoreActionType) {
                        AnchorMoreActionType.BEAUTY_CONSOLE -> {//美颜
                            BeautyDialog.Builder(fragmentManager)
                                .build()
                                .showDialog()
                            true
                        }
                        AnchorMoreActionType.MIC_SWITCH ->{//麦克风开关
                            // The switch reports enabled = mic on, so mute is its inverse.
                            pusherManager.setMute(!enabled)
                            true
                        }
                        AnchorMoreActionType.FLASHLIGHT_SWITCH -> {//闪光灯开关
                            // setFlashEnabled reports whether the change took effect. On false the
                            // toast asks the user to switch cameras, and the false is passed back
                            // to the dialog.
                            val result = pusherManager.setFlashEnabled(enabled)
                            if(!result) ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), "切换后摄像头才能开启闪光灯")
                            return result
                        }
                        AnchorMoreActionType.CAMERA_SWITCH -> {//摄像头切换
                            pusherManager.switchCamera()
                            true
                        }
                        AnchorMoreActionType.SHARE -> {//分享
                            shareCopyLink()
                            true
                        }
                        AnchorMoreActionType.GIFT_ANIMATION_SWITCH -> {//礼物特效开关
                            // The prompt is chosen from the stored setting. The setting and the
                            // player view only change inside the confirm callback, so cancelling
                            // leaves both untouched.
                            if(AppLocalConfig.isGiftEffectClosed()) {
                                CloseSpecialEffectDialog(
                                    fragmentManager,
                                    "点击开启礼物特效，将会显示礼物特效，确定要开启吗？") {
                                    AppLocalConfig.setGiftEffectClosed(false)
                                    activityBinding.giftPlayerView.setVisibility(View.VISIBLE)
                                }
                                    .showDialog()
                            } else {
                                CloseSpecialEffectDialog(
                                    fragmentManager,
                                    "点击关闭礼物特效，将会隐藏礼物特效，确定要关闭吗？"
                                ) {
                                    AppLocalConfig.setGiftEffectClosed(true)
                                    // Pending animations are dropped before the view is hidden.
                                    activityBinding.giftPlayerView.clearQueue()
                                    activityBinding.giftPlayerView.setVisibility(View.GONE)
                                }
                                    .showDialog()
                            }
                            true
                        }
                        AnchorMoreActionType.PRIVATE_LETTER -> {//私信
                            openChatMessageDialog()
                            true
                        }
                        AnchorMoreActionType.WAREHOUSE -> {//仓库
                            GiftDialog.Builder(fragmentManager)
                                .setWarehouseMode(true)
                                .build()
                                .showDialog()
                            true
                        }
                        AnchorMoreActionType.SCREEN_CAPTURE -> {//屏幕截图
                            startScreenCapture()
                            true
                        }
                        AnchorMoreActionType.PERMISSION_OPEN -> {//权限开通
                            // Opening permission restarts the live as PUBLIC with price "0", but
                            // only after the PermissionOpenDialog confirms.
                            fun open() {
                                reStartLive(LivePermission.PUBLIC, "0")
                            }
                            PermissionOpenDialog(context) {
                                open()
                            }.show()

                            true
                        }
                        AnchorMoreActionType.PERMISSION_SWITCH -> {//权限切换
                        // Only the price from the dialog's callback is forwarded, as a string, to
                        // reStartLive with PAID permission.
                        PublicTransferDialog(context) { startTime, endTime, price ->
                                reStartLive(LivePermission.PAID, price.toString())
                            }.show()
                            false
                        }
                        AnchorMoreActionType.UPDATE_PRICE -> {  //修改价格
                            // The price dialog opens only while isFollowed is false, seeded with
                            // LiveStudioConfig.viewerCount, which reStartLive fills from the
                            // price. Otherwise a toast is shown.
                            if(!LiveStudioParams2.isFollowed) {
                                ChangePriceDialog(context,
                                    LiveStudioConfig.viewerCount
                                ).show()
                            } else {
                                ToastUtil.showToastRes(context, R.string.has_change_price)
                            }
                            false
                        }
                        AnchorMoreActionType.GRAB_SEAT -> {//抢座
                            // Sends the requested state to the server. The seat list's visibility
                            // changes only after the request succeeds.
                            grabSeatToggle(enabled)
                            true
                        }
                        else -> false
                    }
                }
            })
            .build()
            .showDialog()
    }

    /**
     * Asks the pusher to switch the live to a new permission and price. The success callback
     * checks its values in order: vid, then push URL, then message host and token. The first
     * missing value gets its own toast and stops the update.
     */
    fun reStartLive(type: LivePermission, price: String) {
        pusherManager.switchLive(
            "我来了",
            type, price, null, null, true, true,
            onSuccess = { vid, wsUrl, wsHost, wsToken ->
                if(vid.isNullOrEmpty()) {
                    ToastUtil.showToast(context, "开播失败，vid 不合法")
                } else if(wsUrl.isNullOrEmpty()) {
                    ToastUtil.showToast(context, "开播失败，推流地址不合法")
                } else if(wsHost.isNullOrEmpty() || wsToken.isNullOrEmpty()) {
                    ToastUtil.showToast(context, "开播失败，消息服务ip不合法")
                } else {
                    // After a successful switch, later more-dialog openings disable the permission
                    // switch and pass openPermission false until setGrabSeatChecked(true).
                    setGrabSeatChecked(false)
                    LiveStudioConfig.permission = type
                    // The price string is also stored as viewerCount. A non-numeric price becomes
                    // 0, so "0" from PERMISSION_OPEN and "abc" both give 0.
                    LiveStudioConfig.viewerCount = price.toIntOrNull() ?: 0
                    // The old watcher list is cleared and then the adapter is notified, so the new
                    // session starts with an empty list on screen.
                    includeViewsBinding.liveStudioWatcherListView.getMLiveStudioWatcherListAdapter().data.clear()
                    includeViewsBinding.liveStudioWatcherListView.getMLiveStudioWatcherListAdapter().notifyDataSetChanged()
                    val streamerParams = StreamerParams(vid, wsUrl, wsHost, wsToken)
                    // Safe cast: if the context does not implement StreamerParamsListener, the new
                    // vid and params are silently not delivered.
                    val streamerCallback = context as? StreamerParamsListener
                    streamerCallback?.onStreamerUrl(vid)
                    streamerCallback?.onStreamerParams(streamerParams)
                }
            },
            onFailed = { message ->
                ToastUtil.showToast(context, "开播失败：$message")
            },
            onError = { throwable ->
                throwable.printStackTrace()
                ToastUtil.showToast(context, "开播异常:${throwable.message}")
            }
        )
    }

    /**
     * Fetches the bench permission and picks a dialog by its status. 0 opens the setting dialog, 1
     * reshows the remembered dialog, and any other value shows or restores the bench from the
     * response.
     */
    private fun grabBenchEvent() {
        val name = UserSession.getUserName()
        // No request is made without a user name, and the click then has no visible effect.
        if (name == null) {
            return
        }
        val params = ArrayMap<String, String>()
        params["name"] = name
        params["vid"] = vid.orEmpty()
        // Errors are only printed. The user sees no message when the permission request fails.
        DelaySchedulerUtil.applySchedulers(BenchRepository.getBenchPermission(params))
            .subscribeBy(onError = { it.printStackTrace() },
                onNext = { permission ->
                    when (permission.status) {
                        0 -> {
                            // Once the settings are confirmed, a new anchor dialog is created in
                            // the grabbing state and remembered in grabBenchDialog.
                            GrabBenchSettingDialog(fragmentManager, vid!!) { bean ->
                                GrabBenchAnchorDialog(fragmentManager, bean.startTime, bean.endTime).also { dialog ->
                                    dialog.setBenchNoList(bean.benchNoList)
                                    dialog.showGrabbingState()
                                    dialog.showDialog()
                                    grabBenchDialog = dialog
                                }
                            }.showDialog()
                        }
                        1 -> {
                            // If no dialog has been remembered yet, status 1 shows nothing.
                            grabBenchDialog?.let { dialog ->
                                dialog.showGrabbingState()
                                dialog.showDialog()
                            }
                        }
                        else -> {
                            // The remembered dialog gets the server's bench numbers. When the
                            // response has no bench, nothing is shown.
                            if (grabBenchDialog != null) {
                                permission.bench?.let { bench ->
                                    grabBenchDialog!!.setBenchNoList(bench.benchNoList)
                                    grabBenchDialog!!.showDialog()
                                }
                            } else {
                                permission.bench?.let { bench ->
                                    GrabBenchAnchorDialog(fragmentManager, bench.startTime, bench.endTime).also { dialog ->
                                        dialog.showRestoredState()
                                        dialog.setBenchNoList(bench.benchNoList)
                                        dialog.showDialog()
                                        grabBenchDialog = dialog
                                    }
                                }
                            }
                        }
                    }
                })
    }

    private fun grabSeatToggle(showSeat: Boolean) {
        val params = ArrayMap<String, String>()
        // The Boolean is sent as its string form, "true" or "false".
        params["showSeat"] = showSeat.toString()
        params["vid"] = vid.orEmpty()
        DelaySchedulerUtil.applySchedulers(BenchRepository.setShowSeat(params))
            .subscribeBy(onError = {
                    it.printStackTrace()
                    ToastUtil.showToast(context, "设置失败:${it.message}")
                },
                onNext = {
                    if (showSeat) {
                        includeViewsBinding.grabASeatListView.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE keeps the list's layout space. The grab seat
                        // switch reads only whether the list is VISIBLE.
                        includeViewsBinding.grabASeatListView.visibility = View.INVISIBLE
                    }
                })
    }

    inner class PKStatusChangedObserver: Observer<PKModel.PKStatus>{
        override fun onChanged(t: PKModel.PKStatus?) {

        }
    }

     fun getFragmentManager(): FragmentManager {
        return fragmentManager
    }

     fun getIncludeViewsBinding(): IncludeLiveStudioStreamerViewsBinding {
        return includeViewsBinding
    }

     fun getPusherManager(): PusherManager {
        return pusherManager
    }

     fun setVid(vid: String?) {
        this.vid = vid
    }

     fun getVid(): String? {
        return vid
    }

     fun getActivityBinding(): ActivityStreamerBinding {
        return activityBinding
    }

     fun setStreamMode(streamMode: String?) {
        this.streamMode = streamMode
    }

     fun setMoreDialogTitle(moreDialogTitle: String?) {
        this.moreDialogTitle = moreDialogTitle
    }

     fun setGrabBenchId(grabBenchId: String?) {
        this.grabBenchId = grabBenchId
    }

     /**
      * Apart from init, this is the only way grabSeatChecked can become true again after
      * showAnchorMoreDialog or reStartLive clears it.
      */
     fun setGrabSeatChecked(grabSeatChecked: Boolean) {
        this.grabSeatChecked = grabSeatChecked
    }

    /**
     * The lazy holders defer building the parser and dialogs until first access, and each is then
     * reused for the life of the manager.
     */
    private val linkMicParserLazy = lazy { LinkMicMessageParser() }
    /**
     * The title is the user name read when the dialog is first built and is not refreshed later.
     */
    private val linkMicAnchorDialogLazy = lazy {
        LinkMicAnchorDialog.Builder(fragmentManager)
            .setTitle(UserSession.getUserName())
            .setListener(object: AnchorLinkMicListener {
                // Agreeing to a waiting user requests the mic by that user's name. An item with a
                // null name is ignored.
                override fun onAgreeLinkMic(waitLinkMacUserInfo: LinkMicDialogUserItem) {
                    waitLinkMacUserInfo.name?.let {
                        pusherManager.requestMic(it)
                    }
                }
            })
            .build()
    }
    private val linkMicConnectingDialogLazy = lazy {
        LinkMicConnectingDialog.LinkMicConnectingBuilder(fragmentManager)
            .setHostId(UserSession.getUserName())
            .setStopListener(object : LinkMicHangUpListener{
                override fun onHangUp() {
                    // Hanging up asks for confirmation first. "再想想" only dismisses the dialog,
                    // while "挂断" calls micStop and then dismisses.
                    CustomCenterDialog.Builder(fragmentManager)
                        .setTitle("是否挂断当前连麦？")
                        .setLeft("再想想") {
                            it.dismiss()
                        }
                        .setRight("挂断"){
                            pusherManager.micStop()
                            it.dismiss()
                        }
                        .build()
                        .showDialog()
                }
            })
            .build()
    }

    private fun getLinkMicMessageParser(): LinkMicMessageParser {
        return linkMicParserLazy.value
    }

    private fun getLinkMicAnchorDialog(): LinkMicAnchorDialog {
        return linkMicAnchorDialogLazy.value
    }

    private fun getLinkMicConnectingDialog(): LinkMicConnectingDialog {
        return linkMicConnectingDialogLazy.value
    }

    private inner class LinkMicMessageParser: LinkMicMessageCallback() {
        override fun onMicAssistConfirm(entity: MicAssistConfirmEntity?) {
            // A null entity or confirmName becomes an empty guest id. The same value is passed to
            // fetchUserInfo on linkMicModel.
            getLinkMicConnectingDialog().builder.setGuestId(entity?.confirmName.orEmpty())
            linkMicModel.fetchUserInfo(entity?.confirmName.orEmpty())
        }

        override fun onMicStop(entity: MicStopEntity?) {
            // Both dialogs are dismissed when the mic stops. Calling the getters builds any dialog
            // not yet created.
            getLinkMicAnchorDialog().dismissIfShowing()
            getLinkMicConnectingDialog().dismissIfShowing()
        }

        override fun onMicStart(entity: MicStartEntity?) {
            // Starting a mic session also closes both dialogs, the same way onMicStop does.
            getLinkMicAnchorDialog().dismissIfShowing()
            getLinkMicConnectingDialog().dismissIfShowing()
        }

        override fun onMicWaitingList(list: ArrayList<MicWaitingUser>?) {
            // Each waiting user is copied into a dialog item. A null list gives an empty list,
            // which replaces the dialog's current users.
            val watingList = ArrayList<LinkMicDialogUserItem>()
            list?.forEach { item ->
                watingList.add(LinkMicDialogUserItem(item.name, item.nickname, item.logourl, item.liveStealth))
            }
            getLinkMicAnchorDialog().setUserList(watingList)
        }
    }
}
