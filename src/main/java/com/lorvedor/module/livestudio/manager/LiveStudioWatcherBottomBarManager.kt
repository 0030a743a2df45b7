package com.lorvedor.module.livestudio.manager

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.callback.StreamerActionListener
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.CountDownGiftDialog
import com.lorvedor.module.livestudio.dialog.InsufficientCoinDialog
import com.lorvedor.module.livestudio.dialog.MoreActionWatcherDialog
import com.lorvedor.module.livestudio.dialog.PublishRedPackDialog
import com.lorvedor.module.livestudio.dialog.WatcherMoreActionListener
import com.lorvedor.module.livestudio.dialog.WatcherMoreActionType
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.util.isGuestLogin
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.lorvedor.module.livestudio.view.CommentMessageChannel
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnreadMessageCountChanged
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.commen.util.ClickThrottle
import com.brivatix.commen.util.LogHelper
import com.brivatix.common.util.ToastUtil
import com.brivatix.commen.util.parseInt
import com.brivatix.common.util.DelaySchedulerUtil
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.model.UserModel
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.util.SessionTimeState
import io.reactivex.rxkotlin.subscribeBy

class LiveStudioWatcherBottomBarManager(
    context: Context,
    viewModelStoreOwner: ViewModelStoreOwner,
    private val fragmentManager: FragmentManager,
    private val rootViewBinding: FragmentLiveStudioBinding,
    private val includeViewsBinding: IncludeLiveStudioViewsBinding,
    private val watcherManager: WatcherManager,
    private val vid: String,
    private val studioType: EVLiveStudioManager.StudioType,
    private val mUserModel: UserModel
) : LiveStudioBottomBarManager(
    context,
    viewModelStoreOwner,
    fragmentManager,
    includeViewsBinding.liveStudioBottomBar,
    rootViewBinding.inputPanelView
) {
    private var giftSendCallback: StreamerActionListener? = null
    private var isMuaPending = true
    private var isLiving = false

    private var anchorName: String? = null
    private var anchorNickname: String? = null
    private var anchorAvatar: String? = null
    private var fansGroupId: String? = null
    private var isPrimaryFreeGift = false
    private val countDownDurationMillis: Long = (1000 * 50 / 2).toLong()
    private var moreDialogTitle: String? = null
    private var isResumed = false
    private var stopTimestamp: Long = 0
    private var adUrl: String? = null

    private val mGiftModel: GiftModel by lazy { ViewModelProvider(viewModelStoreOwner).get(GiftModel::class.java) }
    private val giftModel: GiftModel by lazy { ViewModelProvider(viewModelStoreOwner).get(GiftModel::class.java) }

    init {
        includeViewsBinding.liveStudioBottomBar.moreButton.setOnClickListener {
            if (context.redirectIfGuest()) {
                return@setOnClickListener
            }
            showWatcherMoreDialog()
        }
        includeViewsBinding.liveStudioBottomBar.lotteryButton.setOnClickListener {
            if (context.redirectIfGuest()) {
                return@setOnClickListener
            }
            openVideoWebPage()
        }
        includeViewsBinding.liveStudioBottomBar.ibScreen.setOnClickListener {
            LiveDataBusX.getInstance().with("LIVE_SCREEN_CHANGE", String::class.java).value = ""
        }
        includeViewsBinding.liveStudioBottomBar.gameButton.setOnClickListener {
            if (context.redirectIfGuest()) {
                return@setOnClickListener
            }
            openGame()
        }
        includeViewsBinding.liveStudioBottomBar.giftButton.setOnClickListener {
            if (context.redirectIfGuest()) {
                return@setOnClickListener
            }
            showGiftBoxDialog()
        }
        val muaButton = includeViewsBinding.liveStudioBottomBar.muaButton
        if (studioType == EVLiveStudioManager.StudioType.PLAY_BACK) {
            muaButton.visibility = View.GONE
        } else {
            muaButton.setOnClickListener {
                if (context.redirectIfGuest()) {
                    return@setOnClickListener
                }
                sendFreeGift()
            }
            muaButton.countDownFinish = {
                isPrimaryFreeGift = true
                DelaySchedulerUtil.applySchedulers(LiveStudioRepository.fetchCountDown(vid))
                    .subscribeBy(
                        onNext = {
                            if (!context.isGuestLogin() && isResumed) {
                                CountDownGiftDialog(muaButton.context).showCountDown(it.giftName, it.explain)
                            }
                        },
                        onError = {
                        }
                    )
            }
        }
        includeViewsBinding.liveStudioBottomBar.mPlayBackOperationContainer.mViewBinding.liveStudioBottomPrivateLetter.setOnClickListener { openChatMessageDialog() }
    }

    override fun getVideoId(): String {
        return vid
    }

    fun getFragment() = fragmentManager
    fun getRootBinding() = rootViewBinding
    fun getVid() = vid

    fun setGiftSendCallback(giftSendCallback: StreamerActionListener) {
        this.giftSendCallback = giftSendCallback
    }

    fun updateLivingState(isLiving: Boolean) {
        this.isLiving = isLiving
        includeViewsBinding.liveStudioBottomBar.setGameButtonVisible(!TextUtils.isEmpty(AppConfig.pspMd5) && studioType == EVLiveStudioManager.StudioType.LIVE && isLiving)
        includeViewsBinding.liveStudioBottomBar.setLotteryButtonVisible(!TextUtils.isEmpty(AppConfig.bigWheelUrl) && studioType == EVLiveStudioManager.StudioType.LIVE && isLiving)
        showMuaIfReady()
    }

    fun resetMuaCountDown() {
        includeViewsBinding.liveStudioBottomBar.muaButton.cancelCountDown()
    }

    fun setMoreDialogTitle(moreDialogTitle: String?) {
        this.moreDialogTitle = moreDialogTitle
    }

    fun setPrimaryFreeGift(primaryFreeGift: Boolean) {
        isPrimaryFreeGift = primaryFreeGift
    }

    fun setAnchorInfo(anchorName: String?, anchorAvatar: String?, anchorNickname: String?) {
        this.anchorName = anchorName
        this.anchorAvatar = anchorAvatar
        this.anchorNickname = anchorNickname
        initFansGroupId(anchorName ?: "")
    }

    fun setAdUrl(adUrl: String?) {
        this.adUrl = adUrl
    }

    fun setMuaPending(muaPending: Boolean) {
        isMuaPending = muaPending
    }

    fun openGame() {
        includeViewsBinding.liveStudioGameContainer.loadGames(getVideoId())
    }

    fun triggerGameClick() {
        val gameButton = includeViewsBinding.liveStudioBottomBar.gameButton
        if (gameButton.visibility != View.VISIBLE) {
            return
        }
        gameButton.performClick()
    }

    fun showGiftDialogWithId(giftId: Int) {
        GiftDialog.Builder(fragmentManager)
            .setFreeGiftEnabled(false)
            .setAnchorName(anchorName)
            .setAnchorNickname(anchorNickname)
            .setAnchorAvatar(anchorAvatar)
            .setFansGroupId(fansGroupId)
            .setVid(vid)
            .setSelectedGiftId(giftId)
            .setOnGiftSelected { dialog, model ->
                dialog.dismiss()
                ContinuousDeliveryDialog(context, dialogDismissCallback = {
                    giftSendCallback?.onStop()
                }, dialogShowCallback = {
                    giftSendCallback?.onStart()
                }, numberCallback = {
                    val amount = when (model.costType) {
                        1 -> minOf((SessionTimeState.getStartTime() / model.cost).toInt(), it)
                        else -> minOf((SessionTimeState.getEndTime() / model.cost).toInt(), it)
                    }.coerceAtLeast(1)
                    giftModel.sendGift(
                        model.id.toString(),
                        amount.toString(),
                        getVideoId(),
                        anchorName,
                        "",
                        isSuccess = {
                        }, isFail = {
                            when (it) {
                                "金币不足", "钻石不足" -> {
                                    InsufficientCoinDialog(context).show()
                                }
                                "E_ASSET_BARLEY_NOT_ENOUGH" -> {
                                    ToastUtil.show(context, "钻石不足")
                                }
                                else -> {
                                    ToastUtil.show(context, it)
                                }
                            }
                        }
                    )
                }).show()
            }
            .setOnPackageConfirm { dialog, model, _ ->
                dialog.dismiss()
                ContinuousDeliveryDialog(context, dialogDismissCallback = {
                    giftSendCallback?.onStop()
                }, dialogShowCallback = {
                    giftSendCallback?.onStart()
                }, numberCallback = {
                    giftModel.useTool(
                        model.type,
                        model.tool_id.toString(),
                        it.toString(),
                        isFail = {
                            when (it) {
                                "金币不足", "钻石不足" -> {
                                    InsufficientCoinDialog(context).show()
                                }
                                else -> {
                                    ToastUtil.show(context, it)
                                }
                            }
                        }
                    )
                }).show()
            }
            .build()
            .show()
    }

    fun showMuaIfReady() {
        if (studioType != EVLiveStudioManager.StudioType.PLAY_BACK && isLiving && isMuaPending) {
            isMuaPending = false
            includeViewsBinding.liveStudioBottomBar.muaButton.startCountDown()
        }
    }

    @EVIMMessageReceiver(
        monitorFilter = [MessageType.TEXT, MessageType.SEEK_TEXT, MessageType.IMAGE, MessageType.RED_ENVELOPE, MessageType.PRIVATE_CHAT, MessageType.VIDEO, MessageType.GIFT, MessageType.LIVE, MessageType.TRANSFER,
            MessageType.HOOK_UP, MessageType.OPEN_RED_ENVELOPE]
    )
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity) {
        LogHelper.log(
            WatcherBottomBarDebugTags.getTag(),
            "onEVIMMessageReceiver($evIMMessageEntity)"
        )
        unreadModel.refreshUnreadMessageCount()
    }

    @EVIMUnreadMessageCountChanged
    fun onEVIMUnreadMessageCountChanged(count: Int?) {
        unreadModel.refreshUnreadMessageCount()
        includeViewsBinding.liveStudioBottomBar.moreButton.setBadgeVisible((count ?: 0) > 0)
        includeViewsBinding.liveStudioBottomBar.mPlayBackOperationContainer.mViewBinding.liveStudioBottomPrivateLetter.setBadgeVisible((count ?: 0) > 0)
    }

    override fun onParentCreate() {
        super.onParentCreate()
        EVLiveStudioMessageMonitor.instance.register(this, vid)
    }

    override fun onParentDestroy() {
        super.onParentDestroy()
        EVLiveStudioMessageMonitor.instance.unregister(this, vid)
    }

    override fun onParentPause() {
        super.onParentPause()
        isResumed = false
    }

    override fun onParentResume() {
        super.onParentResume()
        updateLivingState(isLiving)
        isResumed = true
        onResumeHook()
    }

    override fun onParentStop() {
        super.onParentStop()
        stopTimestamp = System.currentTimeMillis()
    }

    private fun onResumeHook() {}

    private fun sendFreeGift() {
        if (ClickThrottle.isBlocked()) return
        val giftId = (if (isPrimaryFreeGift) AppConfig.freeGiftId else AppConfig.quickGiftId).parseInt()
        if (giftId <= 0) {
            ToastUtil.show(context, R.string.memeda_goods_not_exist)
            return
        }
        val gift = AppResources.instance.getGiftById(giftId)
        if (gift == null) {
            ToastUtil.show(context, R.string.memeda_goods_not_exist)
            return
        }
        mUserModel.loadMyAsset {
            if (mGiftModel.canAffordGift(context, 1, gift)) {
                mGiftModel.sendGift(
                    giftId.toString(),
                    "1",
                    vid,
                    anchorName,
                    rootViewBinding.liveStudioPkView.pkId.toString(),
                    isSuccess = {
                        if (TextUtils.equals(AppConfig.freeGiftId, giftId.toString())) {
                            setPrimaryFreeGift(false)
                            includeViewsBinding.liveStudioBottomBar.muaButton.subViewBinding.playerBottomMemedaLandscapeCount.visibility = View.GONE
                            setMuaPending(true)
                            showMuaIfReady()
                        }
                    }
                )
            }
        }
    }

    private fun initFansGroupId(anchorName: String) {
        if (TextUtils.isEmpty(anchorName)) {
            return
        }
        DelaySchedulerUtil.applySchedulers(LiveStudioRepository.fetchFansOptions(anchorName))
            .subscribeBy(
                onNext = {
                    fansGroupId = it.fid.toString()
                    LiveStudioParams2.streamId = fansGroupId
                },
                onComplete = {
                },
                onError = {
                }
            )
    }

    private fun showGiftBoxDialog() {
        GiftDialog.Builder(fragmentManager)
            .setFreeGiftEnabled(false)
            .setAnchorName(anchorName)
            .setAnchorNickname(anchorNickname)
            .setAnchorAvatar(anchorAvatar)
            .setFansGroupId(fansGroupId)
            .setVid(vid)
            .setOnGiftSelected { dialog, model ->
                dialog.dismiss()
                ContinuousDeliveryDialog(context, dialogDismissCallback = {
                    giftSendCallback?.onStop()
                }, dialogShowCallback = {
                    giftSendCallback?.onStart()
                }, numberCallback = {
                    val amount = when (model.costType) {
                        1 -> minOf((SessionTimeState.getStartTime() / model.cost).toInt(), it)
                        else -> minOf((SessionTimeState.getEndTime() / model.cost).toInt(), it)
                    }.coerceAtLeast(1)
                    giftModel.sendGift(
                        model.id.toString(),
                        amount.toString(),
                        getVideoId(),
                        anchorName,
                        "",
                        isSuccess = {
                        }, isFail = {
                            when (it) {
                                "金币不足", "钻石不足" -> {
                                    InsufficientCoinDialog(context).show()
                                }
                                "E_ASSET_BARLEY_NOT_ENOUGH" -> {
                                    ToastUtil.show(context, "钻石不足")
                                }
                                else -> {
                                    ToastUtil.show(context, it)
                                }
                            }
                        }
                    )
                }).show()
            }
            .setOnWorldChatClick(onWorldChatClick = { _, _ ->
                rootViewBinding.inputPanelView.show(CommentMessageChannel.WORLD)
            })
            .setOnPackageConfirm { dialog, model, amount ->
                dialog.dismiss()
                ContinuousDeliveryDialog(context, dialogDismissCallback = {
                    giftSendCallback?.onStop()
                }, dialogShowCallback = {
                    giftSendCallback?.onStart()
                }, numberCallback = {
                    val count = minOf(model.number, it).coerceAtLeast(1)
                    giftModel.useTool(
                        model.type,
                        model.tool_id.toString(),
                        count.toString(),
                        isFail = {
                            when (it) {
                                "金币不足", "钻石不足" -> {
                                    InsufficientCoinDialog(context).show()
                                }
                                else -> {
                                    ToastUtil.show(context, it)
                                }
                            }
                        }
                    )
                }, defaultCount = amount).show()
            }
            .build()
            .show()
    }

    private fun showWatcherMoreDialog() {
        LogHelper.log(
            WatcherBottomBarDebugTags.getTag(),
            "LiveStudioBottomBarManager showWatcherMoreDialog"
        )
        MoreActionWatcherDialog.MoreActionWatcherDialogBuilder(fragmentManager)
            .setUnreadCount(unreadModel.unreadCount.value)
            .setScreenCaptureEnabled(!TextUtils.isEmpty(adUrl))
            .setRedEnvelopeEnabled(rootViewBinding.liveStudioEmptyView.visibility == View.GONE)
            .setCopyUrl(moreDialogTitle.orEmpty())
            .setListener(object : WatcherMoreActionListener {
                override fun onWatcherMoreAction(watcherMoreActionType: WatcherMoreActionType) {
                    watcherMoreActionType.run {
                        when (this) {
                            WatcherMoreActionType.RED_ENVELOPE -> {
                                PublishRedPackDialog(getFragment(), getVid()).show()
                            }
                            WatcherMoreActionType.PRIVATE_LETTER -> {
                                openChatMessageDialog()
                            }
                            WatcherMoreActionType.SHARE -> {
                                shareCopyLink()
                            }
                            WatcherMoreActionType.TASK_CENTER -> {
                                val url = AppConfig.myTaskUrl
                                if (url.isNullOrEmpty()) {
                                    ToastUtil.show(EVBaseNetworkClient.ContextProvider.getContext(), "暂不支持任务")
                                } else {
                                    WebViewBottomDialog.Builder(getFragment())
                                        .setUrl(url)
                                        .addParam("sessionid", UserSession.getSessionId())
                                        .setHeightPercent(0.7f)
                                        .build()
                                        .show()
                                }
                            }
                            WatcherMoreActionType.POINTS_MALL -> {
                                openPointsMall()
                            }
                            WatcherMoreActionType.CLEAR_SCREEN -> {
                                getRootBinding().clearScreenLayout.clear()
                            }
                            WatcherMoreActionType.SCREEN_CAPTURE -> {
                                startScreenCapture()
                            }
                            WatcherMoreActionType.DESIGNATION_MANAGE -> {
                                val url = AppConfig.myTitleUrl
                                if (url.isNullOrEmpty()) {
                                    ToastUtil.show(EVBaseNetworkClient.ContextProvider.getContext(), "暂不支持称号管理")
                                } else {
                                    WebViewBottomDialog.Builder(getFragment())
                                        .setUrl(url)
                                        .addParam("sessionid", UserSession.getSessionId())
                                        .setHeightPercent(0.7f)
                                        .build()
                                        .show()
                                }
                            }
                            WatcherMoreActionType.ACHIEVEMENT_MANAGE -> {
                                val url = AppConfig.myAchievementUrl
                                if (url.isNullOrEmpty()) {
                                    ToastUtil.show(EVBaseNetworkClient.ContextProvider.getContext(), "暂不支持称号管理")
                                } else {
                                    WebViewBottomDialog.Builder(getFragment())
                                        .setUrl(url)
                                        .addParam("sessionid", UserSession.getSessionId())
                                        .setHeightPercent(0.7f)
                                        .build()
                                        .show()
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            })
            .build()
            .show()
    }
}
