/*
 * Builds the anchor's middle-right control column of private chat, mic link and PK entries, and
 * keeps each entry's visibility and state in step with permissions, server messages and LiveData.
 * The init block fills a RecyclerView adapter with lazily inflated view bindings, chosen by
 * AppConfig flags. Raw custom messages go through onEVLiveStudioReceiveCustomMessage1 into
 * MicLinkCallback, which drives the mic dialogs and the mic button's status. PK status and user
 * info arrive through forever-observers that onParentDestroy must remove. Solo changes run through
 * the soloAnchorManager callback, which reads linkMicEnabled, so onPermissionChanged sets that
 * flag before it invokes the callback.
 */
package com.lorvedor.module.livestudio.manager

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.net.model.PKModel.PKStatus
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.adapter.LiveRoomMiddleRightOptionAdapter
import com.lorvedor.module.livestudio.adapter.MiddleRightIconOptionData
import com.lorvedor.module.livestudio.adapter.MiddleRightIconOptionType
import com.lorvedor.module.livestudio.databinding.OperationItemLiveSoloBinding
import com.lorvedor.module.livestudio.databinding.OperationItemMicLinkBinding
import com.lorvedor.module.livestudio.databinding.OperationItemPkBinding
import com.lorvedor.module.livestudio.dialog.mic.LinkMicConnectingDialog
import com.lorvedor.module.livestudio.dialog.mic.LinkMicHangUpListener
import com.lorvedor.module.livestudio.manager.solo.LiveStudioSoloAnchorManager
import com.lorvedor.module.livestudio.parser.LinkMicMessageCallback
import com.lorvedor.module.livestudio.util.LiveStudioConfig
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.dialog.mic.AnchorLinkMicListener
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicAnchorDialog
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicDialogUserItem
import com.lorvedor.sdk.viewlibrary.view.FloatPKButton
import com.lorvedor.sdk.viewlibrary.view.studio.MicStatus
import com.brivatix.commen.util.LogHelper
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.model.UserModel
import com.talteren.network.AppConfig
import com.talteren.network.response.UserInfoEntity
import androidx.viewbinding.ViewBinding

/**
 * 主播端直播间右侧中部的功能入口：秘聊、麦克风连麦、PK
 */
class LiveRoomMiddleRightAnchorComponentManager(
    private val middleRightRecyclerView: RecyclerView,
    private val activity: AppCompatActivity,
    private val pusherManager: PusherManager

) : LifecycleObserver {
    private var streamerActivity: StreamerActivity? = activity as StreamerActivity
    /**
     * Set only by onPermissionChanged. While true, the solo callback hides both the solo and the
     * mic-link entries.
     */
    private var linkMicEnabled = false
    val isLinkMicEnabled: Boolean
        get() = linkMicEnabled

    var roomId: String? = null
    private val userModel: UserModel by lazy {
        ViewModelProvider(activity).get(UserModel::class.java)
    }
    /**
     * The solo callback recomputes entry visibility from scratch. With mic signing on, the mic
     * entry is hidden while solo is active. PK permission is queried again each time. The solo
     * entry is forced visible and then hidden again if link mic is enabled. So with linkMicEnabled
     * true, both entries end GONE whatever soloEnabled is.
     */
    val soloAnchorManager = LiveStudioSoloAnchorManager(activity).apply {
        setOnPrepareToLiveSolo {
            streamerActivity?.stopLiveAndStartSolo(it)
        }

        setOnLiveSoloCallback { soloEnabled ->
            if (AppConfig.hasMicSign) {
                if (soloEnabled) {
                    micLinkViewBinding.root.visibility = View.GONE
                } else {
                    micLinkViewBinding.root.visibility = View.VISIBLE
                }
            }
            checkPKPermission()
            if (soloEnabled) {
                soloViewBinding.tvSolo.text = "接单中"
            } else {
                soloViewBinding.tvSolo.text = "秘聊"
            }

            soloViewBinding.root.visibility = View.VISIBLE
            if (isLinkMicEnabled) {
                soloViewBinding.root.visibility = View.GONE
                micLinkViewBinding.root.visibility = View.GONE
            }
        }
    }

    /**
     * Asks the pusher for PK support in the current roomId. Success passes the answer to
     * setPKButtonVisible, and failure hides the PK entry.
     */
    private fun checkPKPermission() {
        pusherManager.queryPkStatus(roomId, {
            setPKButtonVisible(it)
        }) {
            setPKButtonVisible(false)
        }
    }

    /**
     * Both the server answer and the AppConfig.hasPkSign flag must be true for the PK entry to
     * show. For example, support true with the flag false still gives GONE.
     */
    private fun setPKButtonVisible(isSupportPK: Boolean) {
        if (isSupportPK && AppConfig.hasPkSign) {
            pkViewBinding.root.visibility = View.VISIBLE
        } else {
            pkViewBinding.root.visibility = View.GONE
        }
    }

    private val context = middleRightRecyclerView.context
    /**
     * Built on first use. Agreeing to a waiting user requests the mic for that user's id, and an
     * item with a null userId is ignored.
     */
    private val linkMicAnchorDialog: LinkMicAnchorDialog by lazy {
        LinkMicAnchorDialog.Builder(activity.supportFragmentManager)
            .setTitle(UserSession.getUserName())
            .setListener(object : AnchorLinkMicListener {
                override fun onAgreeLinkMic(waitLinkMacUserInfo: LinkMicDialogUserItem) {
                    waitLinkMacUserInfo.userId?.let { id ->
                        pusherManager.requestMic(id)
                    }
                }

            })
            .build()
    }

    private val linkMicConnectingDialog: LinkMicConnectingDialog by lazy {
        LinkMicConnectingDialog
            .LinkMicConnectingBuilder(activity.supportFragmentManager)
            .setHostId(UserSession.getUserName())
            .setStopListener(object : LinkMicHangUpListener {
                // Hanging up first asks for confirmation. Only the right button stops the mic and
                // dismisses this prompt. The mic button itself is reset only when onMicStop runs.
                override fun onHangUp() {
                    CustomCenterDialog.Builder(activity.supportFragmentManager)
                        .setTitle("是否挂断当前连麦？")
                        .setLeft("再想想") {
                        }
                        .setRight("挂断") {
                            pusherManager.micStop()
                            it.dismiss()
                        }.build().showDialog()
                }

            }).build()
    }

    // region soloViewBinding 秘聊
    private val soloViewBinding: OperationItemLiveSoloBinding by lazy {
        // Tapping the solo entry delegates to soloAnchorManager, whose callback then updates this
        // entry's label and visibility.
        OperationItemLiveSoloBinding.inflate(LayoutInflater.from(context)).apply {
            root.setOnClickListener {
                soloAnchorManager.onAnchorSoloClick()
            }
        }
    }
    // endregion

    // region pk 连麦
    private val pkViewBinding by lazy {
        OperationItemPkBinding.inflate(LayoutInflater.from(context)).apply {
            // Clicks are routed by the button's current status, which PKStatusChangedObserver
            // keeps in sync. NONE opens the PK entrance, and each matching state reopens its own
            // waiting dialog. WAITING, PKING and any other status fall to the empty branch, so a
            // tap does nothing.
            floatPkButton.setOnPKClickListener {
                when (it) {
                    FloatPKButton.FloatPKButtonStatus.NONE -> {
                        streamerActivity?.pkDialogManager?.showPkEntrance()
                    }

                    FloatPKButton.FloatPKButtonStatus.RANDOM_PK_WAITING -> {
                        streamerActivity?.pkDialogManager?.showRandomPkWaiting()
                    }

                    FloatPKButton.FloatPKButtonStatus.ONE_WAY_PK_WAITING -> {
                        streamerActivity?.pkDialogManager?.showOneWayPkWaiting()
                    }

                    FloatPKButton.FloatPKButtonStatus.DESIGNATE_PK_WAITING -> {
                        streamerActivity?.pkDialogManager?.showDesignatePkWaiting()
                    }

                    else -> {}
                }
            }
        }
    }
    /**
     * Created here so that it exists before onParentCreate registers it and onParentDestroy
     * removes the same instance.
     */
    private val pkStatusObserver = PKStatusChangedObserver()
    // endregion

    // region micLinkViewBinding 麦克风连麦
    private val micLinkViewBinding by lazy {
        OperationItemMicLinkBinding.inflate(LayoutInflater.from(context)).apply {
            // Idle (NONE) opens the waiting-list dialog, and CONNECTED opens the hang-up dialog.
            // Other statuses, such as WAITING after an assist confirm, ignore taps.
            flMicrophone.setOnLinkMicClickListener {
                when (it) {
                    MicStatus.NONE -> {
                        linkMicAnchorDialog.showDialog()
                    }

                    MicStatus.CONNECTED -> {
                        linkMicConnectingDialog.showDialog()
                    }

                    else -> {}
                }
            }
        }
    }
    // endregion
    private val micLinkMessageParser by lazy {
        MicLinkCallback()
    }

    /**
     * Each handler moves the mic button to a new status, so these overrides are where mic messages
     * change the UI.
     */
    inner class MicLinkCallback : LinkMicMessageCallback() {
        override fun onMicAssistConfirm(entity: MicAssistConfirmEntity?) {
            // A null entity or name yields an empty string. That empty name is still passed to the
            // dialog and to the user lookup.
            val name = entity?.getConfirmName() ?: ""
            linkMicConnectingDialog.builder.setGuestId(name)
            // The lookup result arrives later through userInfoLiveData and is shown on the mic
            // button by userInfoObserver.
            this@LiveRoomMiddleRightAnchorComponentManager.userModel.loadUserInfoByName(name)
            micLinkViewBinding.flMicrophone.setStatus(MicStatus.WAITING)
        }

        /**
         * Both stop and start close any open mic dialog before setting the button status, so no
         * stale dialog stays over the new state.
         */
        override fun onMicStop(entity: MicStopEntity?) {
            linkMicAnchorDialog.dismissIfShowing()
            linkMicConnectingDialog.dismissIfShowing()
            micLinkViewBinding.flMicrophone.setStatus(MicStatus.NONE)
        }

        override fun onMicStart(entity: MicStartEntity?) {
            linkMicAnchorDialog.dismissIfShowing()
            linkMicConnectingDialog.dismissIfShowing()
            micLinkViewBinding.flMicrophone.setStatus(MicStatus.CONNECTED)
        }

        /**
         * A null list becomes an empty one, so the dialog is cleared and the badge count becomes
         * 0. For example, three waiting users give a dialog list of three items and a count of 3.
         */
        override fun onMicWaitingList(list: ArrayList<MicWaitingUser>?) {
            val waitingMicUsers: ArrayList<LinkMicDialogUserItem> = arrayListOf()
            list?.forEach {
                waitingMicUsers.add(
                    LinkMicDialogUserItem(
                        it.getName(),
                        it.getNickname(),
                        it.getLogourl(),
                        it.getLiveStealth()
                    )
                )
            }
            linkMicAnchorDialog.setUserList(waitingMicUsers)
            // A fresh waiting list always puts the button back to NONE, so the next tap opens the
            // waiting-list dialog.
            micLinkViewBinding.flMicrophone.setStatus(MicStatus.NONE)
            micLinkViewBinding.flMicrophone.setLinkMicWaitingUserSize(waitingMicUsers.size)
        }

    }

    /**
     * A null entity still calls showUser, with null avatar and name and with stealth false. The
     * comparison with true also maps a null liveStealth to false.
     */
    private val userInfoObserver = Observer<UserInfoEntity?> { entity ->
        micLinkViewBinding.flMicrophone.showUser(
            entity?.avatar,
            entity?.name,
            entity?.liveStealth == true,
            R.drawable.ic_mystery_man
        )
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the observers and
     * lazy bindings declared above already exist here. Touching each binding inflates it.
     */
    init {
        val middleRightListAdapter = LiveRoomMiddleRightOptionAdapter<ViewBinding>()
        // Entries are added in a fixed order: solo, mic link, then PK. Solo and mic link depend on
        // AppConfig flags, while PK is always added, and its visibility is left to
        // setPKButtonVisible.
        middleRightListAdapter.data.apply {
            // 秘聊
            if (AppConfig.hasMlDesc) {
                add(
                    MiddleRightIconOptionData(
                        optionType = MiddleRightIconOptionType.TYPE_LIVE_SOLO,
                        viewBinding = soloViewBinding
                    )
                )
            }

            // 麦克风连麦
            if (AppConfig.hasMicSign) {
                add(
                    MiddleRightIconOptionData(
                        optionType = MiddleRightIconOptionType.TYPE_MIC_LINK,
                        viewBinding = micLinkViewBinding
                    )
                )
            }

            // pk
            add(
                MiddleRightIconOptionData(
                    optionType = MiddleRightIconOptionType.TYPE_PK,
                    viewBinding = pkViewBinding
                )
            )
        }
        middleRightRecyclerView.adapter = middleRightListAdapter
        middleRightRecyclerView.layoutManager = LinearLayoutManager(context)

        // observeForever is not bound to a lifecycle, so every user-info update reaches the mic
        // button until onParentDestroy removes the observer.
        userModel.userInfoLiveData.observeForever(userInfoObserver)
    }

    /**
     * Only the exact string "7" takes the first branch. It hides both entries, sets linkMicEnabled
     * and requests solo if chat is on. Any other value clears the flag and sends the solo status
     * when mirror is on and chat is off.
     */
    fun onPermissionChanged(permission: String) {
        if (TextUtils.equals(permission, "7")) {
            soloViewBinding.root.visibility = View.GONE
            micLinkViewBinding.root.visibility = View.GONE
            linkMicEnabled = true
            if (LiveStudioConfig.isChatEnabled) {//是否打开了聊天状态
                soloAnchorManager.requestSolo()
            }
        } else {
            linkMicEnabled = false
            if (LiveStudioConfig.isMirrorEnabled && !LiveStudioConfig.isChatEnabled) {
                soloAnchorManager.sendSoloStatus(LiveStudioConfig.pageSize)
            }
        }
        // Runs last so the callback sees the updated linkMicEnabled. For example, with "7" and
        // chat on, the callback labels the solo entry "接单中" and then hides it.
        soloAnchorManager.liveSoloCallback?.invoke(LiveStudioConfig.isChatEnabled)
    }

    // region 服务器下发的自定义消息
    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage1(json: String) {
        LogHelper.debug(WatcherBottomBarTags.getTag(), "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogHelper.debug(WatcherBottomBarTags.getTag(), "┃ LiveStudioWatcherBottomBarManager 收到透传消息")
        LogHelper.debug(WatcherBottomBarTags.getTag(), "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogHelper.debug(WatcherBottomBarTags.getTag(), "┃ $json")
        LogHelper.debug(WatcherBottomBarTags.getTag(), "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        micLinkMessageParser.parse(json)
    }
    // endregion

    // region PK
    inner class PKStatusChangedObserver : Observer<PKStatus?> {
        override fun onChanged(pkStatus: PKStatus?) {
            when (pkStatus) {
                PKStatus.NONE -> { //默认
                    pkViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.NONE
                }

                PKStatus.DESIGNATE_PK_WAITING -> { //指定PK匹配中
                    pkViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.DESIGNATE_PK_WAITING
                }

                PKStatus.RANDOM_PK_WAITING -> { //随机PK匹配中
                    pkViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.RANDOM_PK_WAITING
                }

                PKStatus.ONE_WAY_PK_WAITING -> { //单向PK等待中
                    pkViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.ONE_WAY_PK_WAITING
                }

                PKStatus.PK_INVITING -> { //PK邀请中
                    pkViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.WAITING
                }

                PKStatus.PK_CONNECTING -> { //PK连接中
                    pkViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.WAITING
                }

                PKStatus.PK_CONNECTED -> { //PK连接完成
                    pkViewBinding.floatPkButton.status = FloatPKButton.FloatPKButtonStatus.PKING
                }

                else -> {

                }
            }
        }
    }
    // endregion

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        streamerActivity?.pkModel?.statusLiveData?.observeForever(pkStatusObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        // Both LiveData sources are observed forever, so both observers must be removed here.
        // Otherwise updates would keep reaching views of a destroyed activity.
        streamerActivity?.pkModel?.statusLiveData?.removeObserver(pkStatusObserver)
        userModel.userInfoLiveData.removeObserver(userInfoObserver)
    }
}
