/*
 * Runs the anchor's room as two states in one screen. Before the live, clLiving is hidden and the
 * prepare fragment fills frameLayoutLivePrepare. onStreamerParams removes that fragment, fills
 * params, registers this activity for room messages, and builds the managers that exist only while
 * living. The annotated handlers then feed comments, gifts, joins and leaves into the included
 * views, and they keep the latest counters for the end summary. params.isLiving decides whether
 * back asks before leaving. releaseResources unregisters the two message listeners that are
 * registered while living.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivatix.common.util.ToastUtil
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.log.StreamerHolder
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity
import com.lorvedor.module.livestudio.callback.StreamerParamsListener
import com.lorvedor.module.livestudio.databinding.ActivityStreamerBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding
import com.lorvedor.module.livestudio.manager.LiveStudioGrabSeatManager
import com.lorvedor.module.livestudio.manager.LiveRoomMiddleRightAnchorComponentManager
import com.lorvedor.module.livestudio.manager.LiveStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioAnchorLayoutManager
import com.lorvedor.module.livestudio.manager.LiveStudioStreamerBottomBarManager
import com.lorvedor.module.livestudio.uihelper.toAudienceItems
import com.lorvedor.module.livestudio.view.CommentMessageCallback
import com.lorvedor.module.livestudio.view.CommentMessageChannel
import com.lorvedor.module.livestudio.view.CommentReplyInfo
import com.talteren.network.repository.UserRepository
import com.lorvedor.module.livestudio.uihelper.toCommentItems
import com.lorvedor.module.livestudio.uihelper.toGiftItems
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.module.livestudio.util.LiveStudioConfig
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.talteren.bridge.utils.AppLocalConfig

/**
 * The anchor's room. It opens on the prepare page (LivePrepareFragment: title, cover, permission,
 * start); once the live is started the prepare page hands over the stream ([onStreamerParams])
 * and the screen switches to the living state: pushing, the room message channel (comments,
 * gifts, watchers, counters), the bottom bar and the right-hand entries (PK, link mic, solo).
 * Leaving asks first, then stops the live and shows its summary.
 */
class StreamerActivity : BasePusherActivity(), StreamerParamsListener {

    /**
     * StreamerPKManager reads the PK view from this binding, so it must be set before pkManager is
     * first used.
     */
    lateinit var mViewBinding: ActivityStreamerBinding
        private set
    private lateinit var includeViewsBinding: IncludeLiveStudioStreamerViewsBinding

    /**
     * One instance for the activity's life. studioParams exposes it, and StreamerPKManager reads
     * vid from it on each use, so it sees the vid set when the live starts.
     */
    private val params = LiveStudioParams()
    override val studioParams: LiveStudioParams
        get() = params

    /**
     * These managers stay null until showLivingViews creates them, hence the nullable types and
     * the ?. calls.
     */
    private var bottomBarManager: LiveStudioStreamerBottomBarManager? = null
    private var middleRightManager: LiveRoomMiddleRightAnchorComponentManager? = null
    private var layoutManager: LiveStudioAnchorLayoutManager? = null
    private var grabSeatManager: LiveStudioGrabSeatManager? = null
    private lateinit var liveStatusManager: LiveStatusManager

    /**
     * Set when the live starts. stopLive subtracts it from the current time for the summary's
     * duration, e.g. a start at 1,000,000 ms and a stop at 4,600,000 ms give 3,600,000 ms.
     */
    private var liveStartTime = 0L
    /**
     * Holds only the most recent counters. It stays null if none arrived before the live ends, and
     * it is passed to the end view as is.
     */
    private var lastRealTimeInfo: LiveStudioRealTimeInfo? = null

    override fun setupLiveView() {
        mViewBinding = ActivityStreamerBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        // attachToParent true places the included views inside clLiving, so hiding clLiving hides
        // them too.
        includeViewsBinding = IncludeLiveStudioStreamerViewsBinding.inflate(layoutInflater, mViewBinding.clLiving, true)
        // The comment list and the watcher list share one listener that opens the user card; a
        // null uid returns without showing anything.
        val userCard = object : com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioInteractionListener { override fun onUserInfoClick(uid: String?, isMystery: Boolean?) { com.talteren.bridge.auto_service.AutoService.loadAppModuleService()?.userShow(supportFragmentManager, uid ?: return, true, isMystery) } }
        includeViewsBinding.liveStudioCommentListView.setILiveStudioUserInfoClickListener(userCard); includeViewsBinding.liveStudioWatcherListView.setLiveStudioUserInfoClickListener(userCard)
        liveStatusManager = LiveStatusManager(this, mViewBinding.liveStatusView)
        // Stays hidden until onStreamerParams, so before the live only the preview and the prepare
        // page show.
        mViewBinding.clLiving.visibility = View.GONE
        pusherManager.setPreview(mViewBinding.pusherPreviewView)
    }

    /**
     * Reads mViewBinding after super.onCreate, so the binding must already be set by then or the
     * lateinit access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(pusherManager)
        params.anchorName = UserSession.getUserName()
        // Adds the fragment only on a fresh start. After a re-creation the fragment manager
        // restores the prepare fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(mViewBinding.frameLayoutLivePrepare.id, LivePrepareFragmentProvider.invoke(), PREPARE_TAG)
                .commit()
        }
    }

    override fun releaseResources() {
        // middleRightManager is still null here if the live never started.
        EVLiveStudioMessageMonitor.instance.unregister(this, params.vid)
        EVLiveStudioMessageMonitor.instance.unregister(middleRightManager, params.vid)
    }

    override fun onStreamerUrl(url: String?) {
        // A null url becomes an empty vid.
        params.vid = url.orEmpty()
    }

    /** The live was started (or a broken live is resumed): push and show the living room. */
    override fun onStreamerParams(streamerParams: StreamerParams) {
        // commitAllowingStateLoss lets the removal go through even after the state has been saved,
        // where commit would throw.
        supportFragmentManager.findFragmentByTag(PREPARE_TAG)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        mViewBinding.frameLayoutLivePrepare.visibility = View.GONE
        params.vid = streamerParams.vid
        params.streamerUrl = streamerParams.pushUrl
        params.hscIp = streamerParams.ip
        params.hcsPort = streamerParams.port
        params.isLiving = true
        // The same params are kept in StreamerHolder until a stop succeeds and sets them to null.
        StreamerHolder.setStreamerParams(streamerParams)
        liveStartTime = System.currentTimeMillis()

        mViewBinding.clLiving.visibility = View.VISIBLE
        mViewBinding.inputPanelView.setOnCommentEditorListener(CommentSender())
        EVLiveStudioMessageMonitor.instance.register(this, streamerParams.vid)
        // A failed start only shows a toast; the screen still switches to the living state.
        if (!pusherManager.startPush(this, streamerParams)) {
            ToastUtil.showToast(this, "推流失败")
        }
        // the room's PK and link-mic commands reach the pusher (its RTC and PK status) too
        pusherManager.registerMessageMonitor()
        liveStatusManager.showLivingStatus()
        showLivingViews(streamerParams.vid)
    }

    private fun showLivingViews(vid: String) {
        // the anchor's bar: red envelope, grab bench and anchor task besides the editor and more
        includeViewsBinding.liveStudioBottomBar.applyAction(com.lorvedor.sdk.viewlibrary.view.studio.Action.ANCHOR)
        bottomBarManager = LiveStudioStreamerBottomBarManager(
            this, this, supportFragmentManager, pusherManager, mViewBinding, includeViewsBinding
        ).also {
            it.setVid(vid)
            // the live's permission ("0" public, "7" paid) decides the more menu's switch-to-paid and open-public items
            it.setStreamMode(LiveStudioConfig.permission.type.toString())
            it.setMoreDialogTitle(LiveStudioConfig.roomTitle)
            // The grab bench is identified by the live's vid.
            it.setGrabBenchId(vid)
            lifecycle.addObserver(it)
        }
        // the seats the viewers grab, shown to the anchor too (a recording room: the anchor grabs none); the seats'
        // switch in the more menu reads and sets the list's visibility
        grabSeatManager = LiveStudioGrabSeatManager(includeViewsBinding.grabASeatListView, this, null, true)
        // The seat list's current visibility is passed in as the starting state of its switch.
        grabSeatManager?.bindAnchor(UserSession.getUserName(), vid, includeViewsBinding.grabASeatListView.visibility == View.VISIBLE)
        // the anchor's own room, for the panels that read it (user cards, fans, price change)
        LiveStudioParams2.isLiving = true
        LiveStudioParams2.liveId = UserSession.getUserName()
        LiveStudioParams2.anchorId = AppLocalConfig.getNickname()
        LiveStudioParams2.roomTitle = UserSession.getAvatar()
        LiveStudioParams2.nickName = vid
        LiveStudioParams2.isFollowed = false
        // the anchor's tasks: their progress on the task view, which opens the task dialog
        liveStudioAnchorTaskModel.taskLiveData.observe(this) {
            includeViewsBinding.liveStudioAuthorAssignmentView.updateProgress(it.first, it.second)
        }
        includeViewsBinding.liveStudioAuthorAssignmentView.setOnClickListener {
            liveStudioAnchorTaskModel.showAnchorTaskDialog(supportFragmentManager, true)
        }
        middleRightManager = LiveRoomMiddleRightAnchorComponentManager(
            includeViewsBinding.liveRoomMiddleRightRecycler, this, pusherManager
        ).also {
            it.roomId = vid
            lifecycle.addObserver(it)
            // Registered under the same vid as the activity, and unregistered with it in
            // releaseResources.
            EVLiveStudioMessageMonitor.instance.register(it, vid)
        }
        layoutManager = LiveStudioAnchorLayoutManager(mViewBinding, includeViewsBinding).also { manager ->
            manager.setPkStateCallback(PkViewVisibilityListener(this))
            // Any status other than PK_CONNECTED ends the PK layout, including states that are
            // still matching.
            pkModel.statusLiveData.observe(this) { status ->
                if (status == com.lorvedor.evlivemodule.net.model.PKModel.PKStatus.PK_CONNECTED) manager.onPkStart()
                else manager.onPkEnd()
            }
        }
    }

    /** A caller was accepted for a one-to-one call: the live ends and the call room opens next. */
    fun stopLiveAndStartSolo(entity: AnchorAcceptSoloEntity) {
        // The entity is stored before stopping. Both the success and the failure callbacks of
        // stopLive clear the holder and finish, so the call room opens either way.
        storePendingSoloEntity(entity)
        pusherManager.stopLive({
            StreamerHolder.setStreamerParams(null)
            finish()
        }, {
            StreamerHolder.setStreamerParams(null)
            finish()
        })
    }

    override fun onBackPressed() {
        // Before the live starts, back leaves at once.
        if (!params.isLiving) {
            super.onBackPressed()
            return
        }
        AlertDialog.Builder(this)
            .setMessage("确定要结束直播吗？")
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> stopLive() }
            .show()
    }

    private fun stopLive() {
        // isLiving is cleared only on success. On failure a toast shows and the next back press
        // asks again.
        pusherManager.stopLive({ stopEntity ->
            params.isLiving = false
            StreamerHolder.setStreamerParams(null)
            liveStatusManager.showAnchorLivingEndView(
                supportFragmentManager, lastRealTimeInfo, stopEntity,
                System.currentTimeMillis() - liveStartTime, params.vid
            ) { finish() }
        }, {
            ToastUtil.showToast(this, "结束直播失败")
        })
    }

    /** The anchor's own comments: a room comment, a barrage or a world horn. */
    private inner class CommentSender : CommentMessageCallback {
        /**
         * The editor's empty-comment and panel events need no action on this screen.
         */
        override fun onCommentEmpty() {}
        override fun onPanelShow() {}
        override fun onPanelClose() {}

        override fun onCommentSend(commentType: CommentMessageChannel, commentcontent: String, hotCommentInfo: CommentReplyInfo?) {
            when (commentType) {
                // A public comment can be a reply; the reply target's name, nickname and comment
                // id are all null when hotCommentInfo is null.
                CommentMessageChannel.PUBLIC -> pusherManager.replyMessage(
                    commentcontent, hotCommentInfo?.name, hotCommentInfo?.nickname, hotCommentInfo?.replyCommentId, CLIENT_TYPE
                )
                CommentMessageChannel.BARRAGE -> studioDanmakuModel.sendBarrage(commentcontent, params.vid,
                    { CommentSentToast.invoke() }, { ToastUtil.showToast(this@StreamerActivity, it) })
                // The request runs on the io scheduler and its result on the main thread, where
                // the toasts must be shown.
                CommentMessageChannel.WORLD -> UserRepository.sendWorldHorn(commentcontent)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ WorldChatSentToast.invoke() }, { ToastUtil.showToast(this@StreamerActivity, it.message) })
            }
        }
    }

    // ------------------------------------------------------------------ room messages

    @EVLiveStudioReceiveComment
    fun onEVLiveStudioReceiveComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        // Both extra arguments of toCommentItems are null.
        includeViewsBinding.liveStudioCommentListView.appendMessages(commentList.toCommentItems(null, null))
    }

    @EVLiveStudioReceiveGift
    fun onEVLiveStudioReceiveGift(giftList: ArrayList<LiveStudioGiftInfo>) {
        // Every gift goes into the comment list, whether or not its animation plays.
        giftList.toGiftItems().forEach { includeViewsBinding.liveStudioCommentListView.appendGiftMessage(it) }
        // gifts decide who holds the seats
        grabSeatManager?.refreshContributionRank()
        // Animations play only when the local setting has not turned them off. A gift whose id is
        // not a number is skipped, and a missing or non-numeric count plays as 1, e.g. giftCount
        // "x" plays once.
        if (!AppLocalConfig.isGiftEffectClosed()) giftList.forEach {
            mViewBinding.giftPlayerView.addAnimation(it.giftId?.toIntOrNull() ?: return@forEach, it.giftCount?.toIntOrNull() ?: 1)
        }
    }

    @EVLiveStudioUserJoinListInfo
    fun onEVLiveStudioUserJoinListInfo(userJoinList: ArrayList<LiveStudioUserInfo>) {
        // The empty lambda ignores the callback of addJoinedUsers.
        includeViewsBinding.liveStudioWatcherListView.addJoinedUsers(userJoinList.toAudienceItems()) { }
    }

    @EVLiveStudioUserLeaveListInfo
    fun onEVLiveStudioUserLeaveListInfo(userLeaveList: ArrayList<LiveStudioUserInfo>) {
        includeViewsBinding.liveStudioWatcherListView.removeLeftUsers(userLeaveList.toAudienceItems())
    }

    /** The PK panel and the PK dialogs. */
    val pkManager by lazy { StreamerPKManager(this) }

    /**
     * Every custom room message goes to pkManager, which is created on first use.
     */
    @EVLiveStudioReceiveCustomMessage
    fun onPkCommands(json: String) = pkManager.dispatchCommands(json)

    @EVLiveStudioRealTimeInfo
    fun onLiveStudioRealTimeInfo(liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        // Overwritten on each update, so only the latest counters reach the end summary.
        lastRealTimeInfo = liveStudioRealTimeInfo
    }

    companion object Launcher {
        /**
         * The tag under which onStreamerParams finds the prepare fragment to remove it.
         */
        private const val PREPARE_TAG = "LivePrepareFragment"
        /** The client type sent with a comment: Android. */
        private const val CLIENT_TYPE = 2

        @JvmStatic
        fun start(activity: Activity) {
            // Starts with no extras; the vid and stream come later from the prepare page.
            activity.startActivity(Intent(activity, StreamerActivity::class.java))
        }
    }
}
