/*
 * Drives a watcher's room page through a fixed chain. onResume calls enterStudioIfNeeded, and
 * EVLiveStudioManager answers through the callbacks from onStudioPermission on. startWatching
 * plays the stream and asks for the join. onStudioJoined, fed by the activity-scoped
 * LiveStudioModel, registers the message monitor and starts the WatcherManager. From then on, the
 * annotated onEVLiveStudio methods and the LiveMessageHandler callbacks route room traffic to the
 * managers built in onViewCreated. The flags entered and joined stop each step from running twice;
 * onDestroyView, onVideoSwitch and onCoverUrl leave the room, and room state is written both to
 * studioInfo and to the shared LiveStudioParams2.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.brivatix.common.util.ToastUtil
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.listener.LiveStudioMessageListener
import com.lorvedor.evlivemodule.manager.WatcherManager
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
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo
import com.lorvedor.evlivemodule.net.enums.LiveStatus
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.bean.activity.ManagerControllerEntity
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import com.lorvedor.module.livestudio.bean.message.NobleOpenMessageEntity
import com.lorvedor.module.livestudio.bean.message.ShutupMsgEntity
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.bean.message.VideoSwitchEntity
import com.lorvedor.module.livestudio.parser.ListenerMessageParser
import com.lorvedor.module.livestudio.parser.LiveMessageHandler
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.WishInfo
import com.lorvedor.module.livestudio.callback.LiveStateListener
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceDialog
import com.lorvedor.module.livestudio.manager.LiveRoomMiddleRightWatcherComponentManager
import com.lorvedor.module.livestudio.manager.LiveStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioRecommendAttentionManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherBottomBarManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherLayoutManager
import com.lorvedor.module.livestudio.manager.solo.LiveStudioSoloWatcherManager
import com.lorvedor.module.livestudio.uihelper.toAudienceItems
import com.lorvedor.module.livestudio.view.CommentMessageCallback
import com.lorvedor.module.livestudio.view.CommentMessageChannel
import com.lorvedor.module.livestudio.view.CommentReplyInfo
import com.talteren.network.repository.UserRepository
import com.lorvedor.module.livestudio.uihelper.toCommentItems
import com.lorvedor.module.livestudio.uihelper.toGiftItems
import com.lorvedor.module.livestudio.uihelper.toHotRedEnvelope
import com.lorvedor.module.livestudio.uihelper.toWatchingUsers
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.util.doUpdateManagerStatus
import com.lorvedor.module.livestudio.dialog.ContributionListDialog
import com.lorvedor.module.livestudio.manager.LiveStudioGrabSeatManager
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.livedatabus.ShutUpParameter
import androidx.core.view.isVisible
import com.lorvedor.module.livestudio.view.LiveStudioTaskBoxView
import com.lorvedor.module.livestudio.view.livecorner.LiveCornerView
import com.brivatix.common.lifecycle.LifecycleObserverAdapter
import com.talteren.network.model.UserTaskVModel
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.model.FollowFriendModel
import com.talteren.network.model.LiveStudioModel

/**
 * The watcher's room screen: plays the room's stream, shows its comments, gifts, watchers and
 * counters from the room message channel, and the paid / ended / removed states.
 *
 * Entering: the prepare info of the room (EVLiveStudioManager.enterStudio) decides whether it may
 * be watched; a paid room first shows the pay panel. The room is then joined through the host's
 * [LiveStudioModel] (app/video/join), whose answer names the room's message server, and the
 * [WatcherManager] starts polling it. Opened by anchor name (the anchor is not live yet), the
 * page waits in the loading state until the anchor's room can be entered.
 */
open class LiveStudioFragment : BaseStudioFragment(), LiveStudioMessageListener,
    EVMediaPlayerView.PlayerStatusMonitor, LiveMessageHandler {

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that arrive later reach
     * views through ?. and do nothing once it is null.
     */
    var binding: FragmentLiveStudioBinding? = null
        private set
    /**
     * Binds the views inside clearScreenLayout, and is set and cleared together with binding.
     */
    var includeViewsBinding: IncludeLiveStudioViewsBinding? = null
        private set

    /** The room shown; [getLiveStudioParams] hands it to the host. */
    val studioInfo = LiveStudioParams()

    /** Live room or playback; set before the room is entered. */
    var enterStudioParams = EVLiveStudioManager.StudioType.LIVE
        private set

    /**
     * Created with the view; it shows the loading, pay, living and end states in liveStatusView.
     */
    var liveStatusManager: LiveStatusManager? = null
        private set
    var bottomBarManager: LiveStudioWatcherBottomBarManager? = null
        private set
    /**
     * Never assigned in this class. When it is set, a compensation entry updates its coin balance
     * after the asset reload.
     */
    var changeLivePriceDialog: ChangeLivePriceDialog? = null

    /** The titles (guard / fans-group levels) of the current user, as last seen in the room. */
    var fgtRunAnalysis: UserTitles? = null
        private set

    /**
     * Shared by the author view's follow control and the follow prompt in the comment list.
     */
    val followFriendModel: FollowFriendModel by lazy { FollowFriendModel() }

    /**
     * Created in onViewCreated; leaveStudio is called on it only while joined is true.
     */
    private lateinit var watcherManager: WatcherManager
    private var layoutManager: LiveStudioWatcherLayoutManager? = null
    private var recommendAttentionManager: LiveStudioRecommendAttentionManager? = null
    private var middleRightManager: LiveRoomMiddleRightWatcherComponentManager? = null
    private var activityManager: com.lorvedor.module.livestudio.manager.LiveRoomLiveActivityManager? = null
    private var redEnvelopeManager: com.lorvedor.module.livestudio.manager.LiveStudioRedEnvelopeManager? = null
    private var grabSeatManager: LiveStudioGrabSeatManager? = null
    /** The room's PK panel: scores, contributions, bets. */
    var pkManager: com.lorvedor.module.livestudio.manager.LiveStudioPKManager? = null
        private set
    private var extraCommentManager: com.lorvedor.module.livestudio.manager.LiveStudioExtraCommentManager? = null
    private var liveCornerView: LiveCornerView? = null
    /**
     * Scoped to this fragment; its watchTaskLiveData feeds the task box.
     */
    private val watchTasks: UserTaskVModel by lazy { ViewModelProvider(this)[UserTaskVModel::class.java] }

    /**
     * Activity-scoped, so the join answer loaded by the host activity reaches this page. It is
     * first touched in onViewCreated, while the fragment is attached.
     */
    private val liveStudioModel: LiveStudioModel by lazy {
        ViewModelProvider(requireActivity())[LiveStudioModel::class.java]
    }

    /**
     * Read only when the vid argument is empty; the page then waits for this anchor's room.
     */
    private var anchorName: String? = null
    /**
     * True from the start of entering, or of waiting for the anchor, so that onResume and
     * onPushUrl do not enter twice. Only a found anchor room sets it back to false.
     */
    private var entered = false
    /**
     * True from onStudioJoined until the room is left on view destruction or a room switch. It
     * guards leaveStudio and the heartbeat stop, and it blocks a second join.
     */
    private var joined = false
    /**
     * The latest counters; the end view receives them, or null if none came.
     */
    private var lastRealTimeInfo: LiveStudioRealTimeInfo? = null
    /** The room's custom messages (ChatMessageEntity[]) go to the [LiveMessageHandler] callbacks below. */
    private val roomMessageParser by lazy { ListenerMessageParser(this) }

    /**
     * Holds the gt, agt and fgt values of the user's own latest comment.
     */
    class UserTitles(var gt: Int = 0, var agt: Int = 0, var fgt: Int = 0)

    override fun getLiveStudioParams(): LiveStudioParams = studioInfo

    /**
     * Has to run before onViewCreated, because the bottom bar and layout managers receive the type
     * as a value there and do not see later changes.
     */
    fun setStudioType(type: EVLiveStudioManager.StudioType) {
        enterStudioParams = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing vid becomes empty, which sends enterStudioIfNeeded down the anchor-wait path.
        studioInfo.vid = arguments?.getString(ARG_VID).orEmpty()
        anchorName = arguments?.getString(ARG_ANCHOR_NAME)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootBinding = FragmentLiveStudioBinding.inflate(inflater, container, false)
        binding = rootBinding
        includeViewsBinding = IncludeLiveStudioViewsBinding.bind(rootBinding.clearScreenLayout)
        return rootBinding.root
    }

    /**
     * Every manager is built before the join answer is observed at the end, since onStudioJoined
     * and the room callbacks use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootBinding = binding ?: return
        val includeBinding = includeViewsBinding ?: return
        val context = requireContext()

        rootBinding.evMediaPlayerView.setMediaPlayerStatusMonitor(this)
        // The player and the WatcherManager follow the view's lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(rootBinding.evMediaPlayerView)

        // Given the application context and this page as its listener.
        watcherManager = WatcherManager(context.applicationContext, this)
        watcherManager.bindPlayerView(rootBinding.evMediaPlayerView)
        viewLifecycleOwner.lifecycle.addObserver(watcherManager)

        liveStatusManager = LiveStatusManager(context, rootBinding.liveStatusView)
        // The loading state stays until the room check answers.
        rootBinding.liveStatusView.showStatus(LiveStatusView.LiveStatus.LOADING, false)
        // The kicked-out state's button closes the host activity; onFailNotice shows that state.
        rootBinding.liveStatusView.setKickedClickListener { activity?.finish() }

        val userModel = ViewModelProvider(this)[UserModel::class.java]
        // Receives vid and the studio type as values at this moment.
        bottomBarManager = LiveStudioWatcherBottomBarManager(
            context, this, childFragmentManager, rootBinding, includeBinding, watcherManager,
            studioInfo.vid, enterStudioParams, userModel
        ).also { viewLifecycleOwner.lifecycle.addObserver(it) }
        layoutManager = LiveStudioWatcherLayoutManager(
            activity, activity as? LiveStateListener, rootBinding, includeBinding, enterStudioParams
        )
        // Observes the fragment's lifecycle rather than the view's; its pending tasks are also
        // cancelled in onDestroyView.
        recommendAttentionManager = LiveStudioRecommendAttentionManager(this)
            .also { lifecycle.addObserver(it) }
        // the right-side entries of the room: link mic, private call, web sheets
        val soloManager = LiveStudioSoloWatcherManager(viewLifecycleOwner).also { viewLifecycleOwner.lifecycle.addObserver(it) }
        middleRightManager = LiveRoomMiddleRightWatcherComponentManager(
            includeBinding.liveRoomMiddleRightRecycler, requireActivity(), this, childFragmentManager,
            watcherManager, studioInfo.vid, soloManager
        ).also { viewLifecycleOwner.lifecycle.addObserver(it) }
        // Gets vid through a lambda, so it reads the current room after a switch or an anchor
        // wait.
        pkManager = com.lorvedor.module.livestudio.manager.LiveStudioPKManager(requireActivity(), rootBinding.liveStudioPkView) { studioInfo.vid }
        activityManager = com.lorvedor.module.livestudio.manager.LiveRoomLiveActivityManager(childFragmentManager, this, viewLifecycleOwner, includeBinding.liveStudioLiveCornerView, false, includeBinding.liveStudioBottomBar.giftButton).also { viewLifecycleOwner.lifecycle.addObserver(it) }
        // a tap on a name in the room's feed, watcher row or anchor badge opens that user's card
        val userCard = object : com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioInteractionListener { override fun onUserInfoClick(uid: String?, isMystery: Boolean?) { com.talteren.bridge.auto_service.AutoService.loadAppModuleService()?.userShow(childFragmentManager, uid ?: return, false, isMystery) } }
        // A null uid opens no card.
        includeBinding.liveStudioCommentListView.setILiveStudioUserInfoClickListener(userCard); includeBinding.liveStudioWatcherListView.setLiveStudioUserInfoClickListener(userCard); includeBinding.liveStudioAuthorView.setLiveStudioUserInfoClickListener(userCard)
        includeBinding.ivExitStudio.setOnClickListener { activity?.onBackPressed() }
        // the author view's follow control follows the anchor (its icon is set once the room is joined); once followed
        // it shows the guard icon, which opens the anchor's guardian and fans panel
        includeBinding.liveStudioAuthorView.setFollowGuardianOnClickListener(object : com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView.FollowGuardianClickListener {
            // Does nothing while the anchor name is unknown; on success the icon turns to the
            // followed state.
            override fun onFollowClick() { followFriendModel.followFriend(studioInfo.anchorName ?: return, studioInfo.vid) { includeViewsBinding?.liveStudioAuthorView?.updateFollowIcon(true) } }
            override fun onUnfollowClick() {
                com.talteren.bridge.auto_service.AutoService.loadAppModuleService()?.showGuardFansDialog(childFragmentManager, requireActivity(), false,
                    studioInfo.anchorAvatar.orEmpty(), studioInfo.anchorName.orEmpty(), studioInfo.anchorNickname.orEmpty(), studioInfo.vid)
            }
        })
        rootBinding.inputPanelView.setOnCommentEditorListener(CommentSender())
        // the room's contribution count opens its contribution rank; a manager's mute goes through the room's message server
        includeBinding.liveStudioContributionView.setOnClickListener { ContributionListDialog.newInstance(studioInfo.vid, studioInfo.anchorName.orEmpty(), false).showWithRiceBallCount(childFragmentManager, "contribution", includeBinding.liveStudioContributionView.text.toString()) }
        // A mute request asks the message server for the opposite of p.isShutUp. Success posts the
        // new state and name on the callback key; failure toasts the server's message.
        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java).observe(viewLifecycleOwner) { p ->
            watcherManager.muteUser(p.name.orEmpty(), !p.isShutUp, { _, name, on -> LiveDataBusX.getInstance().with("USER_INFO_DIALOG_SHUT_UP_CALLBACK", ShutUpParameter::class.java).value = ShutUpParameter(on, name) }) { _, _, _, msg, _ -> ToastUtil.showToast(context, msg) }
        }
        // taps on lottery, recharge and system rows of the comment list; the 30 s prompt to follow the anchor as a row there
        extraCommentManager = com.lorvedor.module.livestudio.manager.LiveStudioExtraCommentManager(activity, includeBinding.liveStudioCommentListView, false)
        // Each event on this key appends the follow prompt to the comment list.
        com.talteren.bridge.livedata.LiveDataBusX.getInstance().with("key_recommend_attention_comment", Any::class.java)
            .observe(viewLifecycleOwner) { includeViewsBinding?.liveStudioCommentListView?.appendRequestFollowMessage() }
        includeBinding.liveStudioCommentListView.setILiveStudioFollowAnchorListener(object : com.lorvedor.sdk.viewlibrary.interfaces.FollowAnchorListener {
            override fun onFollowAnchorClick() {
                // Without an anchor name nothing is sent; on success the prompt row is replaced by
                // a local followed row.
                followFriendModel.followFriend(studioInfo.anchorName ?: return, studioInfo.vid) {
                    includeViewsBinding?.liveStudioCommentListView?.run { removeRequestFollowMessage(); appendFollowedLocalMessage() }
                }
            }
        })
        // the corner panel (lucky-gift burst, fans task, likes) and the watch-time task box
        liveCornerView = rootBinding.root.findViewById<LiveCornerView>(com.lorvedor.module.livestudio.R.id.live_corner_view)
            .also { it.setIsRecording(false); viewLifecycleOwner.lifecycle.addObserver(LifecycleObserverAdapter(viewLifecycleOwner, it)) }
        // Found by id in the root view; the task box and the corner view follow the view lifecycle
        // through LifecycleObserverAdapter.
        val taskBox = rootBinding.root.findViewById<LiveStudioTaskBoxView>(com.lorvedor.module.livestudio.R.id.live_studio_task_box_view)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleObserverAdapter(viewLifecycleOwner, taskBox))
        taskBox.mUserTaskVModel = watchTasks
        watchTasks.watchTaskLiveData.observe(viewLifecycleOwner) { data ->
            val task = data.task
            // No task hides the box; a task shows the box and starts it.
            taskBox.visibility = if (task == null) View.GONE else View.VISIBLE
            task?.let { taskBox.setStart(it) }
        }

        // the join answer (app/video/join) names the message server of the room
        liveStudioModel.studioLiveData.observe(viewLifecycleOwner, ::onStudioJoined)
    }

    /**
     * Entering waits for onResume, so a page that is built but not shown does not enter its room.
     */
    override fun onResume() {
        super.onResume()
        enterStudioIfNeeded()
    }

    override fun onDestroyView() {
        // Unregistering runs even if the page never joined.
        EVLiveStudioMessageMonitor.instance.unregister(this, studioInfo.vid)
        if (joined) {
            watcherManager.leaveStudio()
            com.lorvedor.evlivemodule.HeartbeatsManager.stopLinkMicHeartbeat()
        }
        // the join answer is delivered again to the next view, which joins the room anew
        joined = false
        recommendAttentionManager?.cancelTasks()
        binding = null
        includeViewsBinding = null
        super.onDestroyView()
    }

    /**
     * Called from onResume, onPushUrl and the anchor poll; because of entered, it runs once per
     * room.
     */
    private fun enterStudioIfNeeded() {
        // With no view there is no entering; the next onResume or onPushUrl tries again.
        if (entered || binding == null) return
        val activity = activity ?: return
        // Without a vid the page waits for anchorName's room; with neither a vid nor an anchor
        // name, the loading state stays.
        if (studioInfo.vid.isEmpty()) {
            anchorName?.let { waitForAnchor(it) }
            return
        }
        // Set before the asynchronous enter, so a second resume in between does not start another.
        entered = true
        // nothing of the last room carries over into this one
        LiveStudioParams2.reset()
        LiveStudioParams2.nickName = studioInfo.vid
        // The answer comes back through the override callbacks below, from onStudioPermission to
        // onStudioInfoError.
        EVLiveStudioManager.enterStudio(activity, studioInfo.vid, enterStudioParams, this)
        // opened again after the price of the room changed: the difference is due first
        val priceDifference = arguments?.getString(ARG_COMPENSATION)?.toLongOrNull() ?: 0L
        // The argument is text: "30" gives 30 and opens the price action, while a missing,
        // non-numeric or zero value gives no action.
        if (priceDifference > 0) {
            // The VideoModifyPrice built here carries only the vid.
            PriceChangedAction(this, priceDifference, VideoModifyPrice().also { it.vid = studioInfo.vid }).invoke()
            // the dialog shows the balance the server holds now, the price paid before taken off
            ViewModelProvider(this)[UserModel::class.java].loadMyAsset { changeLivePriceDialog?.setEcoin(AppLocalConfig.getAsset().ecoin) }
        }
    }

    /** Opened by anchor name: polls the anchor's room until it can be entered, saying that it waits. */
    private fun waitForAnchor(name: String) {
        // Marks the page as entering, so onResume does not start a second poll.
        entered = true
        (binding?.liveStudioEmptyView as? android.widget.TextView)?.apply { setText(com.rose.lily.R.string.live_not_started_waiting); isVisible = true }
        // Tied to the fragment's disposables, so the poll ends in onDestroy if no room is found.
        // It polls at once and then every ANCHOR_POLL_SECONDS. A failed poll yields nothing and
        // polling goes on, and take(1) stops at the first answer that is living with a vid.
        addDisposable(
            io.reactivex.Observable.interval(0, ANCHOR_POLL_SECONDS, java.util.concurrent.TimeUnit.SECONDS)
                .flatMap {
                    com.talteren.network.repository.StudioRepository.getEmptyStudio(name)
                        .onErrorResumeNext(io.reactivex.Observable.empty())
                }
                .filter { it.living && !it.vid.isNullOrEmpty() }
                .take(1)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // entered is reset so enterStudioIfNeeded can run for the found vid; a page
                    // that is not resumed enters on its next onResume.
                    studioInfo.vid = it.vid.orEmpty()
                    entered = false
                    if (isResumed) enterStudioIfNeeded()
                }, { it.printStackTrace() })
        )
    }

    // ------------------------------------------------------------------ entering the room

    override fun onStudioPermission(
        permission: LivePermission, vid: String, anchorInfo: AnchorInfo?, payInfo: PaymentEntity?,
        playUrl: String?, isManager: Boolean, isHorizontal: Boolean, isLiving: Boolean, isPk: Boolean
    ) {
        applyRoomInfo(vid, anchorInfo, playUrl, isLiving)
        studioInfo.isPKing = isPk
        LiveStudioParams2.adminFlag = isManager
        // A room counts as paid only with permission PAID, payment info present and a price that
        // is neither empty nor "0". For example, price "0" watches at once, and price "20" shows
        // the pay panel.
        if (permission == LivePermission.PAID && payInfo != null && payInfo.price.orEmpty().let { it.isNotEmpty() && it != "0" }) {
            // Watching starts only through the lambda handed to the panel, which calls
            // startWatching with the same url and orientation.
            liveStatusManager?.showPaymentView(vid, anchorInfo, payInfo, null, payInfo.isSupportTicket,
                ShareTicketLinkAction(this, payInfo),
                { startWatching(playUrl, isHorizontal) },
                InsufficientCoinAction(this))
            // the panel shows (and its pay button checks) the balance the server holds now
            ViewModelProvider(this)[UserModel::class.java].loadMyAsset { binding?.liveStatusView?.setMyECoinBalance(AppLocalConfig.getAsset().ecoin) }
        } else {
            // Every other case, whatever the permission value, starts watching here.
            startWatching(playUrl, isHorizontal)
        }
    }

    override fun onStudioNotLiving(
        vid: String, anchorInfo: AnchorInfo?, payInfo: PaymentEntity?, playUrl: String?,
        isManager: Boolean, isHorizontal: Boolean
    ) {
        // Room info is still applied, with isLiving false, so the end view has the anchor's
        // details.
        applyRoomInfo(vid, anchorInfo, playUrl, false)
        goEndView()
    }

    override fun onStudioNotFound() {
        binding?.liveStatusView?.showStatus(LiveStatusView.LiveStatus.VIDEO_NOT_EXISTENT, false)
    }

    override fun onFailNotice(message: String) {
        context?.let { ToastUtil.showToast(it, message) }
        binding?.liveStatusView?.showStatus(LiveStatusView.LiveStatus.KICKED_OUT, false)
    }

    override fun onFailMessage(message: String?) {
        context?.let { ToastUtil.showToast(it, message) }
        activity?.finish()
    }

    override fun onStudioInfoError() {
        binding?.liveStatusView?.showStatus(LiveStatusView.LiveStatus.VIDEO_NOT_EXISTENT, false)
    }

    /**
     * Writes the room to studioInfo and LiveStudioParams2, and hands the anchor to the author
     * view, the bottom bar and the activity manager; a null anchorInfo writes nulls.
     */
    private fun applyRoomInfo(vid: String, anchorInfo: AnchorInfo?, playUrl: String?, isLiving: Boolean) {
        studioInfo.vid = vid
        studioInfo.isLiving = isLiving
        studioInfo.streamerUrl = playUrl
        studioInfo.anchorName = anchorInfo?.name
        studioInfo.anchorNickname = anchorInfo?.nickname
        studioInfo.anchorAvatar = anchorInfo?.avatar
        LiveStudioParams2.isLiving = isLiving
        LiveStudioParams2.liveId = anchorInfo?.name
        LiveStudioParams2.anchorId = anchorInfo?.nickname
        LiveStudioParams2.roomTitle = anchorInfo?.avatar
        includeViewsBinding?.liveStudioAuthorView?.setAnchorInfo2(anchorInfo?.name, anchorInfo?.avatar)
        bottomBarManager?.setAnchorInfo(anchorInfo?.name, anchorInfo?.avatar, anchorInfo?.nickname)
        activityManager?.onRoomEntered(vid, anchorInfo?.name, false)
    }

    /** Plays the stream and joins the room (the join answer starts the message channel). */
    private fun startWatching(playUrl: String?, isHorizontal: Boolean) {
        // The stream starts before the join. A host that is a BaseRoomActivity gets
        // updateLiveStatus; for any other host, the model's loadStudio runs.
        binding?.evMediaPlayerView?.initMediaPlayer(playUrl, isHorizontal)
        (activity as? com.lorvedor.module.livestudio.activity.BaseRoomActivity)
            ?.updateLiveStatus(studioInfo.isLiving, studioInfo.vid)
            ?: liveStudioModel.loadStudio(studioInfo.isLiving, studioInfo.vid)
        // The views follow studioInfo.isLiving as it was applied just before.
        refreshLivingViews()
    }

    private fun onStudioJoined(entity: StudioEntity) {
        // Ignored once joined, for an answer with another vid (for example a stale one after a
        // room switch), or when there is no view.
        if (joined || entity.vid != studioInfo.vid || binding == null) return
        joined = true
        // The hcs address is kept in studioInfo under the field names shown.
        studioInfo.hscIp = entity.hcsIp
        studioInfo.hcsPort = entity.hcsPort
        middleRightManager?.applyStudioEntity(entity)
        // A new seat manager is made for each join, bound to the anchor and to the join answer's
        // showSeat.
        grabSeatManager = LiveStudioGrabSeatManager(includeViewsBinding!!.grabASeatListView, requireActivity(), includeViewsBinding, false).also { it.bindAnchor(studioInfo.anchorName, studioInfo.vid, entity.showSeat) }
        activityManager?.appendH5Activities(entity.liveActivityBottom)
        redEnvelopeManager = com.lorvedor.module.livestudio.manager.LiveStudioRedEnvelopeManager(childFragmentManager, studioInfo.vid, includeViewsBinding!!.anchorRedEnvelopeView, binding!!.layoutRainyEnvelopContainer, context)
        // From here on, this page's annotated receive methods get the vid's messages; it is
        // unregistered in onDestroyView and onVideoSwitch.
        EVLiveStudioMessageMonitor.instance.register(this, studioInfo.vid)
        includeViewsBinding?.liveStudioAuthorView?.updateFollowIcon(entity.followed)
        // A missing host or port is passed as an empty string.
        watcherManager.startWatcher(studioInfo.vid, studioInfo.isLiving, entity.hcsIp.orEmpty(), entity.hcsPort.orEmpty())
        pkManager?.refresh()
        // the viewer's heartbeat while in the room (neither linked nor waiting on the mic)
        com.lorvedor.evlivemodule.HeartbeatsManager.startLinkMicHeartBeat(HEARTBEAT_SECONDS, false, false)
        // Only a live room shows the living status, may schedule the follow prompt and fetches the
        // watch task; playback skips all three.
        if (studioInfo.isLiving) {
            liveStatusManager?.showLivingStatus()
            // a viewer who follows the anchor already is not asked to follow
            if (!entity.followed) recommendAttentionManager?.startDelayRecommendTask(studioInfo)
            // The task arrives through watchTaskLiveData, which is observed in onViewCreated.
            watchTasks.fetchWatchTask()
        }
    }

    /**
     * Keeps studioInfo and LiveStudioParams2 in step; callers refresh the views themselves.
     */
    fun setLiving2(isLiving: Boolean) {
        studioInfo.isLiving = isLiving
        LiveStudioParams2.isLiving = isLiving
    }

    fun refreshLivingViews() {
        bottomBarManager?.updateLivingState(studioInfo.isLiving)
        includeViewsBinding?.liveStudioAuthorView?.setAnchorStatusVisible(studioInfo.isLiving)
        // The empty view shows whenever the room is not live.
        binding?.liveStudioEmptyView?.isVisible = !studioInfo.isLiving
        activityManager?.onLivingChanged(studioInfo.isLiving)
    }

    /** The live (or playback) is over: the end view of the room. */
    fun goEndView() {
        // Playback stops first. The end view gets the last counters (null if none came) and the
        // follow state from LiveStudioParams2, and the activity finishes when the user does not
        // continue.
        binding?.evMediaPlayerView?.pause()
        liveStatusManager?.showUserLivingEndView(
            childFragmentManager, enterStudioParams, lastRealTimeInfo, studioInfo.vid,
            studioInfo.anchorName.orEmpty(), studioInfo.anchorAvatar.orEmpty(), LiveStudioParams2.isFollowed
        ) { isContinue -> if (!isContinue) activity?.finish() }
    }

    /** Positions in the watcher list count from 1. */
    fun mapIndex(index: Int): Int = index + 1

    /** What the input panel sends: a room comment, a barrage, or a world horn (both paid). */
    private inner class CommentSender : CommentMessageCallback {
        override fun onCommentEmpty() {}
        override fun onPanelShow() {}
        override fun onPanelClose() {}

        /**
         * Sends over the channel picked in the input panel.
         */
        override fun onCommentSend(commentType: CommentMessageChannel, commentcontent: String, hotCommentInfo: CommentReplyInfo?) {
            when (commentType) {
                // Room comments go through the message server. The reply fields are null when
                // nothing is replied to, and a refusal is shown by CommentRefusedToast.
                CommentMessageChannel.PUBLIC -> watcherManager.replyMessage(
                    commentcontent, hotCommentInfo?.name, hotCommentInfo?.nickname, hotCommentInfo?.replyCommentId, CLIENT_TYPE, CommentRefusedToast()
                )
                // Barrages and world horns are server requests; on success the named toast action
                // runs.
                CommentMessageChannel.BARRAGE -> sendPaid(UserRepository.postComment(commentcontent, studioInfo.vid), CommentSentToast)
                CommentMessageChannel.WORLD -> sendPaid(UserRepository.sendWorldHorn(commentcontent), WorldTrumpetSentToast)
            }
        }
    }

    /** A refused comment is told: a muted viewer in the app's words, other refusals in the server's. */
    private inner class CommentRefusedToast : com.lorvedor.evlivemodule.message.callback.ISendMessageListener {
        override fun onSendSuccess(comment: LiveStudioCommentInfo?) {}
        override fun onSendFail(throwable: Throwable) {
            // Only an ApiException carries a failure code; any other error has a null code and
            // shows its own message.
            val code = (throwable as? com.lorvedor.sdk.network.response.ApiException)?.failResponse?.code
            // E_SHUTUP shows the muted text from resources instead of the server's text.
            context?.let { ToastUtil.showToast(it, if (code == "E_SHUTUP") it.getString(com.rose.lily.R.string.bridge_msg_live_comment_shut_up) else throwable.message) }
        }
    }

    /**
     * The request runs on the IO scheduler and reports on the main thread, and a failure shows the
     * error's message. It is tied to the fragment's disposables.
     */
    private fun sendPaid(request: io.reactivex.Observable<Any?>, onSent: () -> Unit) {
        addDisposable(request.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ onSent() }, { error -> context?.let { ToastUtil.showToast(it, error.message) } }))
    }

    // ------------------------------------------------------------------ room messages

    @EVLiveStudioReceiveComment
    open fun onEVLiveStudioReceiveComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        // The user's own comments give the current titles; for example, a batch with two of them
        // keeps the values of the later one.
        val me = UserSession.getUserName()
        commentList.lastOrNull { it.name == me }?.let {
            fgtRunAnalysis = UserTitles(it.gt, it.agt, it.fgt)
        }
        // The whole batch is shown, the user's own comments included.
        includeViewsBinding?.liveStudioCommentListView?.appendMessages(commentList.toCommentItems(null, null))
    }

    @EVLiveStudioReceiveCustomMessage
    open fun onEVLiveStudioReceiveCustomMessage(json: String) {
        // The same json goes to three readers in turn: the custom-message parser, the PK manager
        // and the extra-comment manager.
        roomMessageParser.parseMessages(json)
        pkManager?.dispatchCommands(json)
        extraCommentManager?.handleExtraCommentJson(json)
    }

    // the room's custom messages (LiveMessageHandler): the anchor's paid-call details go to the call entry
    override fun onOneToOne(entity: OneToOneEntity) { middleRightManager?.applySoloEntity(entity) }
    /**
     * Only a kick that names the current user acts; all others are ignored.
     */
    override fun onKickUser(kickUserMessage: KickUserMessage) {
        // the removed viewer leaves the room, told why
        if (kickUserMessage.name != UserSession.getUserName()) return
        context?.let { ToastUtil.showToast(it, it.getString(com.rose.lily.R.string.live_kicked_out)) }
        KickedOutRoomAction(this).invoke()
    }
    override fun onRecorderSeatChange(seatChange: ChatMessageEntity.RecorderSeatChange) { grabSeatManager?.setGrabSeatVisible(seatChange.showSeat) }
    override fun onBarrage(barrageEntity: ChatMessageEntity.BarrageEntity) {
        includeViewsBinding?.danmakuView?.addBarrage(barrageEntity.isStealth, barrageEntity.name, barrageEntity.nickname, barrageEntity.avatar, barrageEntity.content)
    }
    override fun onVideoModifyPrice(videoModifyPrice: VideoModifyPrice) {
        // a viewer who paid the old price owes the difference: the room opens again asking for it
        val host = activity ?: return
        // Ignored when there is nothing to pay (a difference of 0 or less) or when the message
        // names another room.
        if (videoModifyPrice.priceDifference <= 0 || videoModifyPrice.vid != studioInfo.vid) return
        // The watcher activity starts itself again with the difference as text and closes the
        // current one; any other host runs the price action in place.
        if (host is com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity) {
            com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity.startWithCompensation(host, studioInfo.vid, videoModifyPrice.priceDifference.toString(), true)
            host.finish()
        } else {
            PriceChangedAction(this, videoModifyPrice.priceDifference, videoModifyPrice).invoke()
        }
    }
    /** The anchor reached a task: the room shows the anchor's task progress, which opens the task list. */
    override fun onAnchorTask(anchorTask: ChatMessageEntity.AnchorTaskEntity) {
        val view = includeViewsBinding?.liveStudioAuthorAssignmentView ?: return
        // The model is scoped to this fragment and outlives the view.
        val model = ViewModelProvider(this)[com.lorvedor.module.livestudio.model.LiveStudioAnchorTaskModel::class.java]
        // The observer and the click are set once per view, and later task messages only pass the
        // anchor name on. An observer bound to a destroyed view is removed, so a new view sets
        // both again.
        if (!model.taskLiveData.hasObservers()) {
            model.taskLiveData.observe(viewLifecycleOwner) { view.updateProgress(it.first, it.second) }
            view.setOnClickListener { model.showAnchorTaskDialog(childFragmentManager) }
        }
        model.setAnchorName(studioInfo.anchorName)
    }
    override fun onRedEnvelop(redEnvelop: ChatMessageEntity.RedEnvelop) { redEnvelopeManager?.showRedEnvelope(redEnvelop.toHotRedEnvelope()) }
    // the hot envelope and its amount as it grows (the same code again) go to the envelope view's hot queue
    override fun onRedEnvelopResult(redEnvelop: ChatMessageEntity.RedEnvelop) { redEnvelopeManager?.showHotRedEnvelope(redEnvelop.toHotRedEnvelope()) }
    override fun onPraiseMmd(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity) {
        // current, total and desc are copied into a carousel entry for the likes panel.
        liveCornerView?.praisePdLayout?.setData(com.talteren.network.bean.LIvingInfoData.ThumbsUpCarousel().apply {
            current = praiseMmdEntity.current; total = praiseMmdEntity.total; desc = praiseMmdEntity.desc
        })
    }
    override fun onGrabBenchSettled(grabBenchResult: ChatMessageEntity.GrabBenchResult) {}
    override fun onGrabBenchResult(grabBenchResult: ChatMessageEntity.GrabBenchResult) {}
    override fun onShutup(shutupMsgEntity: ShutupMsgEntity) {
        // Only the current user's own mute shows a toast; unmutes and other users' mutes show
        // nothing.
        if (shutupMsgEntity.shutup && shutupMsgEntity.name == UserSession.getUserName()) {
            context?.let { ToastUtil.showToast(it, it.getString(com.rose.lily.R.string.bridge_msg_live_comment_shut_up)) }
        }
    }
    override fun onVideoSwitch(videoSwitchEntity: VideoSwitchEntity) {
        // the anchor's live went on in another room: the viewer leaves this one's channel and enters that one
        val vid = videoSwitchEntity.vid?.takeIf { it.isNotEmpty() && it != studioInfo.vid } ?: return
        // The old room is left the same way as in onDestroyView before the new vid is set.
        EVLiveStudioMessageMonitor.instance.unregister(this, studioInfo.vid)
        if (joined) {
            watcherManager.leaveStudio()
            com.lorvedor.evlivemodule.HeartbeatsManager.stopLinkMicHeartbeat()
        }
        joined = false
        studioInfo.vid = vid
        LivingRefreshAction(this, vid).invoke()
    }
    override fun onSeatInfo(seatInfoEntity: SeatInfoEntity) {}
    override fun onLevelMessage(levelMessageEntity: ChatMessageEntity.LevelMessageEntity) {
        // The watcher row of that name gets the new level; the lambda builds the update only for a
        // watcher that exists.
        includeViewsBinding?.liveStudioWatcherListView?.updateManagerStatus(levelMessageEntity.name, levelMessageEntity.level) { level, watcher ->
            watcher?.let { LevelMessageEntityUpdate(level, it) }
        }
    }
    override fun onWorldLoudspeaker(worldLoudspeakerEntity: ChatMessageEntity.WorldLoudspeakerEntity) {
        val horn = worldLoudspeakerEntity
        // A world horn goes both to the barrage layer and to the loudspeaker bar.
        includeViewsBinding?.danmakuView?.addWorldLoudspeaker(horn.name, horn.nickname, horn.avatar, horn.content)
        includeViewsBinding?.liveStudioLoudspeakerView?.showHorn(horn.nickname, horn.content)
    }
    override fun onHourRankTop(hourRankTop: ChatMessageEntity.HourRankTop) {}
    override fun onHourRankCancel(hourRankCancel: ChatMessageEntity.HourRankCancel) {}
    override fun onManagerController(managerControllerEntity: ManagerControllerEntity) { doUpdateManagerStatus(managerControllerEntity, childFragmentManager) }
    override fun onWishInfo(wishInfo: WishInfo) { activityManager?.updateWish(wishInfo) }
    override fun onGrabBenchStart(grabBenchStart: ChatMessageEntity.GrabBenchStart) {}
    override fun onGrabSeatChanged(grabSeatChanged: ChatMessageEntity.GrabSeatChanged) { grabSeatManager?.refreshContributionRank() }
    override fun onHourHot(hourHotEntity: HourHotEntity) { activityManager?.refreshHotHourRank(hourHotEntity) }
    override fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {
        // the viewer's own lucky-gift win adds up in the award view, which leaves a few seconds after it opened
        if (giftAwardEntity.name != UserSession.getUserName()) return
        val award = includeViewsBinding?.receiveLuckyView ?: return
        // The delay action starts only when the view opens, so further wins add coins without
        // restarting it.
        if (!award.isShowing()) {
            award.show()
            GiftAwardDelayAction(this, award).invoke()
        }
        // A missing or non-numeric ecoin adds 0.
        award.addCoins(giftAwardEntity.ecoin?.toIntOrNull() ?: 0)
    }
    override fun onNobleOpen(nobleOpenMessageEntity: NobleOpenMessageEntity) {}
    override fun onGuardInfo(guardInfo: ChatMessageEntity.GuardInfo) {}
    override fun onFansGroupJoin(fansGroupJoin: ChatMessageEntity.FansGroupJoin) {}
    override fun onFansGroupTask(fansGroupTaskEntity: ChatMessageEntity.FansGroupTaskEntity) { activityManager?.startFansTaskCountdown(fansGroupTaskEntity.taskExpireAt) }
    override fun onGuardianUpgrade(guardianUpgradeEntity: GuardianUpgradeEntity) {}
    override fun onBecomeGuardian(becomeGuardian: ChatMessageEntity.BecomeGuardian) {}
    /**
     * A null score list leaves the watcher list unchanged.
     */
    override fun onAudienceRank(audienceRank: ChatMessageEntity.AudienceRank) {
        includeViewsBinding?.liveStudioWatcherListView?.updateWatchers(audienceRank.scores ?: return)
    }

    @EVLiveStudioReceiveGift
    open fun onEVLiveStudioReceiveGift(giftList: ArrayList<LiveStudioGiftInfo>) {
        // Without the comment list, nothing of the batch is shown.
        val commentListView = includeViewsBinding?.liveStudioCommentListView ?: return
        giftList.toGiftItems().forEach { commentListView.appendGiftMessage(it) }
        val player = binding?.root?.findViewById<com.brivatix.resources.view.GiftPlayerView>(com.lorvedor.module.livestudio.R.id.gift_player_view) ?: return
        giftList.forEach {
            // A gift without a numeric id still appears in the comments but gets no animation. A
            // count that is not a number counts as 1; for example, "x3" is shown as 1.
            val giftId = it.giftId?.toIntOrNull() ?: return@forEach
            val count = it.giftCount?.toIntOrNull() ?: 1
            player.showSlideInOut(it.ls, it.avatar, it.nickname, giftId, count)
            // The slide-in always shows; the full effect is skipped when the user has closed gift
            // effects.
            if (!com.talteren.bridge.utils.AppLocalConfig.isGiftEffectClosed()) player.addAnimation(giftId, count)
        }
    }

    @EVLiveStudioUserJoinListInfo
    open fun onEVLiveStudioUserJoinListInfo(userJoinList: ArrayList<LiveStudioUserInfo>) {
        // Joined users go both to the watcher row and to the join animation.
        includeViewsBinding?.liveStudioWatcherListView?.addJoinedUsers(userJoinList.toAudienceItems()) { }
        binding?.root?.findViewById<com.brivatix.resources.view.UserJoinAnimationView>(com.lorvedor.module.livestudio.R.id.user_join_animation_view)
            ?.showJoinAnimation(userJoinList.toWatchingUsers(), com.lorvedor.module.livestudio.activity.UserJoinListLevelIconBinder)
    }

    @EVLiveStudioUserLeaveListInfo
    open fun onEVLiveStudioUserLeaveListInfo(userLeaveList: ArrayList<LiveStudioUserInfo>) {
        includeViewsBinding?.liveStudioWatcherListView?.removeLeftUsers(userLeaveList.toAudienceItems())
    }

    @EVLiveStudioWatcherListInfo
    open fun onEVLiveStudioWatcherListInfo(watchingUserList: ArrayList<LiveStudioUserInfo>) {
        val watchers = watchingUserList.toAudienceItems()
        // Each watcher is passed, with its 0-based index, to WatcherIndexMapper before the list is
        // filled.
        watchers.forEachIndexed { index, watcher -> WatcherIndexMapper(this).invoke(index, watcher) }
        includeViewsBinding?.liveStudioWatcherListView?.initWatcherList(watchers)
    }

    @EVLiveStudioRealTimeInfo
    open fun onLiveStudioRealTimeInfo(liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        // Kept for the end view.
        lastRealTimeInfo = liveStudioRealTimeInfo
        includeViewsBinding?.tvWatcherCount?.text = liveStudioRealTimeInfo.watchCount.toString()
        includeViewsBinding?.liveStudioContributionView?.text = liveStudioRealTimeInfo.riceBallCountForCurrentLive.toString()
        // a room that was live and reports no LIVING state any more has ended
        if (studioInfo.isLiving && enterStudioParams == EVLiveStudioManager.StudioType.LIVE &&
            liveStudioRealTimeInfo.liveStatus != LiveStatus.LIVING
        ) {
            // Only a live room (not playback) that this page still holds as living ends here, and
            // setting living to false makes this run once. For example, a LIVING report changes
            // only the counters.
            setLiving2(false)
            refreshLivingViews()
            goEndView()
        }
    }

    // ------------------------------------------------------------------ player

    override fun onRenderBegin() {
        // The status image is hidden once the first frame renders.
        liveStatusManager?.hideStatusImage()
    }

    override fun onPlayBegin() {}

    override fun onPlayEnd() {
        // The end of a live stream does nothing here; in a live room, the end comes from the
        // real-time info.
        if (enterStudioParams == EVLiveStudioManager.StudioType.PLAY_BACK) goEndView()
    }

    override fun onPlayError() {
        context?.let { ToastUtil.showToast(it, "播放失败") }
    }

    override fun onLoading() {}

    override fun onNetStatusInfo(info: String) {}

    // ------------------------------------------------------------------ host

    override fun onPushUrl(vid: String?) {
        // The page is now shown: it enters if resumed, and a page not yet resumed enters in
        // onResume.
        if (isResumed) enterStudioIfNeeded()
    }

    override fun onPlayUrl(vid: String?) {
        // Swiped away: the page only pauses, and the room stays joined.
        binding?.evMediaPlayerView?.pause()
    }

    override fun onCoverUrl(vid: String?) {
        // Room left: the message channel and the heartbeat stop if the page joined.
        if (joined) {
            watcherManager.leaveStudio()
            com.lorvedor.evlivemodule.HeartbeatsManager.stopLinkMicHeartbeat()
        }
    }

    companion object {
        private const val ARG_VID = "ARG_VID"
        private const val ARG_ANCHOR_NAME = "ARG_ANCHOR_NAME"
        private const val ARG_COMPENSATION = "ARG_COMPENSATION"
        private const val ARG_POSITION = "ARG_POSITION"
        /**
         * Seconds between polls of an anchor's room while waiting.
         */
        private const val ANCHOR_POLL_SECONDS = 5L
        /**
         * The interval handed to the room heartbeat.
         */
        private const val HEARTBEAT_SECONDS = 10L
        /** The client type sent with a comment: Android. */
        private const val CLIENT_TYPE = 2

        /**
         * JvmOverloads gives Java callers versions without the trailing optional arguments.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(toVideoId: String, compensationPriceDifference: String? = null, position: Int = 0): LiveStudioFragment =
            LiveStudioFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_VID, toVideoId)
                    putString(ARG_COMPENSATION, compensationPriceDifference)
                    putInt(ARG_POSITION, position)
                }
            }

        @JvmStatic
        fun newInstanceByAnchor(hostName: String): LiveStudioFragment =
            LiveStudioFragment().apply {
                // No vid is stored, so entering takes the anchor-wait path.
                arguments = Bundle().apply { putString(ARG_ANCHOR_NAME, hostName) }
            }

        /** The current user's titles as last seen in the room of [fragment]. */
        @JvmStatic
        fun getCommentInfo(fragment: LiveStudioFragment): UserTitles? = fragment.fgtRunAnalysis
    }
}
