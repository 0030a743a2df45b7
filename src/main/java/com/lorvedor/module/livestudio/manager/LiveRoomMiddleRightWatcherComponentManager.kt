/*
 * Runs the column of option entries on the right side of a live room for a watcher. These are a
 * solo entry, a link-mic entry, and configured image icons that open web sheets or a red-pack
 * dialog. The adapter's items are built from the global menu order in AppConfig combined with the
 * room's own icon list. The solo and link-mic entries hide and show each other. Link-mic state
 * arrives as JSON custom messages, delivered while this object is registered between the parent's
 * ON_CREATE and ON_DESTROY, and the inner handler turns them into mic button states and dialog
 * contents. User info observed forever from construction is only removed in the ON_DESTROY
 * handler.
 */
package com.lorvedor.module.livestudio.manager

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.LiveRoomMiddleRightOptionAdapter
import com.lorvedor.module.livestudio.adapter.MiddleRightIconOptionData
import com.lorvedor.module.livestudio.adapter.MiddleRightIconOptionType
import com.lorvedor.module.livestudio.databinding.OperationItemFirstRechargeBinding
import com.lorvedor.module.livestudio.databinding.OperationItemLiveSoloBinding
import com.lorvedor.module.livestudio.databinding.OperationItemMicLinkBinding
import com.lorvedor.module.livestudio.databinding.OperationItemSingleImageBinding
import com.lorvedor.module.livestudio.dialog.PublishRedPackDialog
import com.lorvedor.module.livestudio.dialog.mic.LinkMicConnectingDialog
import com.lorvedor.module.livestudio.dialog.mic.LinkMicHangUpListener
import com.lorvedor.module.livestudio.manager.solo.LiveStudioSoloWatcherManager
import com.lorvedor.module.livestudio.model.LinkMicModel
import com.lorvedor.module.livestudio.parser.LinkMicMessageCallback
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicDialogUserItem
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicWatcherDialog
import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.viewlibrary.view.studio.MicStatus
import com.brivatix.commen.util.LogHelper
import com.brivatix.commen.util.LogTag
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.UserModel
import com.talteren.network.AppConfig
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.studio.MiddleRightMenuIcon
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.response.UserInfoEntity

/**
 * The recycler view supplies both the list host and the context. The vid keys the message monitor
 * registration and the red-pack dialog. The solo manager receives callbacks and is attached during
 * construction.
 */
class LiveRoomMiddleRightWatcherComponentManager(
    private val middleRightRecyclerView: RecyclerView,
    private val activity: FragmentActivity,
    private val viewLifecycleOwner: ViewModelStoreOwner,
    private val childFragmentManager: FragmentManager,
    private val watcherManager: WatcherManager,
    private val vid: String,
    private val mLiveStudioSoloWatcherManager: LiveStudioSoloWatcherManager
) : LifecycleObserver {

    /**
     * Taken from the recycler view and used for inflating every entry, for toasts and for the
     * guest redirect checks.
     */
    private val context: Context = middleRightRecyclerView.context
    /**
     * ViewModelProvider returns the instance held in the owner's ViewModelStore, so any other code
     * using the same owner shares this model and its user info LiveData.
     */
    private val linkMicModel by lazy { ViewModelProvider(viewLifecycleOwner).get(LinkMicModel::class.java) }
    private val linkMicMessageParser by lazy { LinkMicEventHandler() }
    /**
     * Built once, on first use. The title is the current user name, or an empty string when the
     * session has none.
     */
    private val linkMicWatcherDialog by lazy {
        LinkMicWatcherDialog.Builder(childFragmentManager)
            .setTitle(UserSession.getUserName() ?: "")
            .setListener(LinkMicWatcherListener(this))
            .build()
    }
    /**
     * Shown while connected. Hang-up first asks for confirmation, and only the right button calls
     * micStop. This dialog is not dismissed here; onMicStop closes it when the stop message
     * arrives.
     */
    private val linkMicConnectingDialog by lazy {
        LinkMicConnectingDialog.LinkMicConnectingBuilder(childFragmentManager)
            .setStopListener(object : LinkMicHangUpListener {
                override fun onHangUp() {
                    CustomCenterDialog.Builder(childFragmentManager)
                        .setTitle("是否挂断当前连麦？")
                        .setLeft("再想想") { dialog -> dialog.dismiss() }
                        .setRight("挂断") { dialog ->
                            watcherManager.micStop()
                            dialog.dismiss()
                        }
                        .build().showDialog()
                }
            }).build()
    }
    private val userModel by lazy { ViewModelProvider(viewLifecycleOwner).get(UserModel::class.java) }

    /**
     * Inflated on first reference, which is the init callbacks, rebuildOptions or
     * setSoloVisibility. A click from a guest is redirected and stops there. Otherwise the asset
     * load runs first, and requestSolo happens only inside its callback.
     */
    private val liveSoloViewBinding by lazy {
        OperationItemLiveSoloBinding.inflate(LayoutInflater.from(context)).apply {
            root.setOnClickListener {
                if (context.redirectIfGuest()) return@setOnClickListener
                userModel.loadMyAsset {
                    mLiveStudioSoloWatcherManager.requestSolo()
                }
            }
        }
    }

    /**
     * The click action follows the status the mic view reports: NONE and WAITING open the
     * wait-list dialog, CONNECTED opens the connecting dialog, and any other status does nothing.
     * Guests are redirected before any of this.
     */
    val micLinkViewBinding by lazy {
        OperationItemMicLinkBinding.inflate(LayoutInflater.from(context)).apply {
            flMicrophone.setOnLinkMicClickListener {
                if (context.redirectIfGuest()) return@setOnLinkMicClickListener
                when (it) {
                    MicStatus.NONE -> linkMicWatcherDialog.showDialog()
                    MicStatus.WAITING -> linkMicWatcherDialog.showDialog()
                    MicStatus.CONNECTED -> linkMicConnectingDialog.showDialog()
                    else -> {}
                }
            }
        }
    }

    private val firstRechargeViewBinding by lazy {
        OperationItemFirstRechargeBinding.inflate(LayoutInflater.from(context)).apply {
            root.setOnClickListener {
                if (context.redirectIfGuest()) return@setOnClickListener
                Toast.makeText(context, "首充按钮被点击了", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Its data list is owned by rebuildOptions, which clears and refills it. Each item holds the
     * binding whose root is the entry's view.
     */
    private val optionAdapter = LiveRoomMiddleRightOptionAdapter<ViewBinding>()

    /**
     * Held in a field so that onParentDestroy can pass the very same instance to removeObserver; a
     * fresh lambda would not match and would stay registered.
     */
    private val userInfoObserver = Observer<UserInfoEntity> { updateMicrophoneUser(it) }

    /**
     * The adapter and layout manager are set before anything can call rebuildOptions.
     * observeForever ignores lifecycles, so the observer stays active until onParentDestroy
     * removes it.
     */
    init {
        middleRightRecyclerView.adapter = optionAdapter
        middleRightRecyclerView.layoutManager = LinearLayoutManager(context)

        linkMicModel.getUserInfo().observeForever(userInfoObserver)

        // Any visibility change also resets the solo label to its fixed text. The message callback
        // below later overwrites that text with the currency string it receives.
        mLiveStudioSoloWatcherManager.setBooleanCallback { visible ->
            setSoloVisibility(visible)
            liveSoloViewBinding.tvSolo.text = "秘聊"
        }

        mLiveStudioSoloWatcherManager.setMessageCallback { currency ->
            liveSoloViewBinding.tvSolo.text = currency
        }

        mLiveStudioSoloWatcherManager.attach(activity, childFragmentManager)
    }

    /**
     * Invoked by the message monitor for custom messages while this object is registered under
     * vid. It logs the raw JSON between framing lines and then hands it to the parser.
     */
    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage(json: String) {
        LogHelper.i(LogTag.getTag(),
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogHelper.i(LogTag.getTag(), "┃ LiveRoomMiddleRightWatcherComponentManager 收到透传消息")
        LogHelper.i(LogTag.getTag(),
            "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogHelper.i(LogTag.getTag(), "┃ $json")
        LogHelper.i(LogTag.getTag(),
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        // The parser picks which LinkMicEventHandler override runs, so every mic state change
        // enters through here.
        linkMicMessageParser.parse(json)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        // If this observer is added to a lifecycle that is already created, the lifecycle still
        // replays ON_CREATE, so registration is not skipped.
        EVLiveStudioMessageMonitor.instance.register(this, vid)
    }

    /**
     * Undoes what construction and onParentCreate set up: the monitor registration, the forever
     * observer and the solo heartbeat.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        LogHelper.i(LogTag.getTag(), "onParentDestroy()  this = $this")
        EVLiveStudioMessageMonitor.instance.unregister(this, vid)
        linkMicModel.getUserInfo().removeObserver(userInfoObserver)
        mLiveStudioSoloWatcherManager.stopHeartBeat()
    }

    /**
     * Replaces the whole list on every call, so calling it twice does not add duplicates. Items
     * follow the order of AppConfig.liveRightMenu, and ids with no branch here are skipped.
     * If that menu is null, the adapter ends up empty.
     */
    private fun rebuildOptions(roomConfigList: List<MiddleRightMenuIcon>?) {
        // Clearing first is what makes repeated calls replace the list rather than append to it.
        optionAdapter.data.clear()
        // Each configured menu type id maps to one option view on the right side
        AppConfig.liveRightMenu?.forEach {
            when (it) {
                // The solo entry is added only when hasMlDesc is set. Whether it is visible is
                // decided separately by setSoloVisibility.
                2 -> {
                    if (AppConfig.hasMlDesc) {
                        optionAdapter.data.add(
                            MiddleRightIconOptionData(
                                MiddleRightIconOptionType.TYPE_LIVE_SOLO, liveSoloViewBinding
                            )
                        )
                    }
                }
                // Example: with liveRightMenu [1, 3, 6], hasMicSign true and a room icon of type
                // 3, the list becomes mic link, the type 3 image and the red-pack icon. Without
                // that room icon it holds just two items.
                1 -> {
                    if (AppConfig.hasMicSign) {
                        optionAdapter.data.add(
                            MiddleRightIconOptionData(
                                MiddleRightIconOptionType.TYPE_MIC_LINK, micLinkViewBinding
                            )
                        )
                    }
                }
                // Types 3, 7 and 4 need a matching room icon, and nothing is added when there is
                // none. Inside let, it is the icon, not the type id, and each click closure
                // captures that icon.
                3 -> {
                    roomConfigList?.findIconByType(it)?.let {
                        optionAdapter.data.add(
                            MiddleRightIconOptionData(
                                MiddleRightIconOptionType.TYPE_IMAGE,
                                OperationItemSingleImageBinding.inflate(LayoutInflater.from(context))
                                    .apply {
                                        // Type 3 opens the icon's URL in a sheet at full height.
                                        root.setOnClickListener { v ->
                                            onMenuIconClickFullWebSheet(it, v)
                                        }
                                    },
                                it.iconUrl
                            )
                        )
                    }
                }
                7 -> {
                    roomConfigList?.findIconByType(it)?.let {
                        optionAdapter.data.add(
                            MiddleRightIconOptionData(
                                MiddleRightIconOptionType.TYPE_IMAGE,
                                OperationItemSingleImageBinding.inflate(LayoutInflater.from(context))
                                    .apply {
                                        // Type 7 opens the icon's URL in a sheet at 0.7 of the
                                        // height.
                                        root.setOnClickListener { v ->
                                            onMenuIconClickWebSheet(it, v)
                                        }
                                    },
                                it.iconUrl
                            )
                        )
                    }
                }
                4 -> {
                    roomConfigList?.findIconByType(it)?.let {
                        optionAdapter.data.add(
                            MiddleRightIconOptionData(
                                MiddleRightIconOptionType.TYPE_IMAGE,
                                OperationItemSingleImageBinding.inflate(LayoutInflater.from(context))
                                    .apply {
                                        root.setOnClickListener { v ->
                                            onMenuIconClickWebSheetAlt(it, v)
                                        }
                                    },
                                it.iconUrl
                            )
                        )
                    }
                }
                // Type 6 needs no room config; it always adds the red-pack entry with a local
                // drawable.
                6 -> {
                    optionAdapter.data.add(
                        MiddleRightIconOptionData(
                            MiddleRightIconOptionType.TYPE_IMAGE,
                            OperationItemSingleImageBinding.inflate(LayoutInflater.from(context))
                                .apply {
                                    root.setOnClickListener { v -> onPublishRedPackClick(v) }
                                },
                            R.drawable.icon_publish_envelop
                        )
                    )
                }
                else -> {}
            }
        }
        // A full refresh is used because the whole list is replaced at once.
        optionAdapter.notifyDataSetChanged()
    }

    /**
     * Permission is applied after the rebuild, so a disabled mic entry is already in the list and
     * only its view is hidden.
     */
    fun applyStudioEntity(studioEntity: StudioEntity) {
        rebuildOptions(studioEntity.rightMenuList)
        applyPermission(studioEntity.permission)
    }

    /**
     * Example: price 0 and solo_id 5 hide the solo entry, and the mic entry shows again unless it
     * is disabled. Price 10 and solo_id 5 show the solo entry and hide the mic entry.
     */
    fun applySoloEntity(entity: OneToOneEntity) {
        mLiveStudioSoloWatcherManager.soloEntity = entity
        setSoloVisibility(entity.price > 0 && entity.solo_id > 0)
    }

    /**
     * Visibility requires three things: the allow list must contain the UA name, soloType must not
     * be 2, and solo_id must be positive. A null allow list makes the comparison false, so the
     * entry is hidden.
     */
    fun applySoloEntityWithAllow(entity: OneToOneEntity) {
        mLiveStudioSoloWatcherManager.soloEntity = entity
        setSoloVisibility(
            entity.allow?.contains(AutoService.loadAppModuleService()?.getUAName()) == true
                    && entity.soloType != 2
                    && entity.solo_id > 0)
    }

    // The last icon with a matching type wins
    private fun List<MiddleRightMenuIcon>.findIconByType(iconType: Int): MiddleRightMenuIcon? {
        return findLast {
            it.type == iconType
        }
    }

    /**
     * Guests are redirected and get no dialog. Others get a red-pack dialog tied to this room's
     * vid.
     */
    private fun onPublishRedPackClick(v: View) {
        if (context.redirectIfGuest()) return
        PublishRedPackDialog(childFragmentManager, vid).showDialog()
    }

    /**
     * The empty URL check runs before the guest check, so a guest tapping an icon without a URL is
     * not redirected.
     */
    private fun onMenuIconClickWebSheet(menu: MiddleRightMenuIcon, v: View) {
        if (menu.targetUrl.isNullOrEmpty()) return
        if (context.redirectIfGuest()) return
        WebViewBottomDialog.Builder(childFragmentManager)
            .setUrl(menu.targetUrl).setHeightPercent(
                .7f
            ).build().showDialog()
    }

    private fun onMenuIconClickFullWebSheet(menu: MiddleRightMenuIcon, v: View) {
        if (menu.targetUrl.isNullOrEmpty()) return
        if (context.redirectIfGuest()) return
        WebViewBottomDialog.Builder(childFragmentManager)
            .setUrl(menu.targetUrl).setHeightPercent(
                1f
            ).build().showDialog()
    }

    private fun onMenuIconClickWebSheetAlt(menu: MiddleRightMenuIcon, v: View) {
        if (menu.targetUrl.isNullOrEmpty()) return
        if (context.redirectIfGuest()) return
        WebViewBottomDialog.Builder(childFragmentManager)
            .setUrl(menu.targetUrl).setHeightPercent(
                .7f
            ).build().showDialog()
    }

    /**
     * Declared inner so its callbacks can reach the dialogs, the model and the mic binding of the
     * enclosing manager.
     */
    inner class LinkMicEventHandler : LinkMicMessageCallback() {
        override fun onMicAssistConfirm(entity: MicAssistConfirmEntity?) {
            // A null entity gives an empty name, and that name is still passed to the dialog and
            // to fetchUserInfo. The fetched user reaches the mic view later through
            // userInfoObserver.
            val userName = entity?.confirmName ?: ""
            setConnectingUserName(userName)
            linkMicModel.fetchUserInfo(userName)
            micLinkViewBinding.flMicrophone.setStatus(MicStatus.WAITING)
        }

        /**
         * Both stop and start close both dialogs when showing. They differ only in the status they
         * set.
         */
        override fun onMicStop(entity: MicStopEntity?) {
            this@LiveRoomMiddleRightWatcherComponentManager.linkMicWatcherDialog.dismissIfShowing()

            this@LiveRoomMiddleRightWatcherComponentManager.linkMicConnectingDialog.dismissIfShowing()
            micLinkViewBinding.flMicrophone.setStatus(MicStatus.NONE)
        }

        override fun onMicStart(entity: MicStartEntity?) {
            this@LiveRoomMiddleRightWatcherComponentManager.linkMicWatcherDialog.dismissIfShowing()

            this@LiveRoomMiddleRightWatcherComponentManager.linkMicConnectingDialog.dismissIfShowing()
            micLinkViewBinding.flMicrophone.setStatus(MicStatus.CONNECTED)
        }

        /**
         * Example: a list of three that includes the session user gives WAITING with size 3. The
         * same list without that user gives NONE with size 3. A null list gives NONE with size 0.
         * TextUtils.equals treats two null names as equal.
         */
        override fun onMicWaitingList(list: ArrayList<MicWaitingUser>?) {
            val dialogList = ArrayList<LinkMicDialogUserItem>()
            var isMineOnWaiting = false
            list?.forEach {
                if (TextUtils.equals(it.name, UserSession.getUserName())) {
                    isMineOnWaiting = true
                }
                dialogList.add(
                    LinkMicDialogUserItem(
                        it.name, it.nickname, it.logourl, it.liveStealth
                    )
                )
            }
            this@LiveRoomMiddleRightWatcherComponentManager.linkMicWatcherDialog.setUserList(
                dialogList
            )
            if (isMineOnWaiting) {
                micLinkViewBinding.flMicrophone.setStatus(MicStatus.WAITING)
                micLinkViewBinding.flMicrophone.setLinkMicWaitingUserSize(dialogList.size)
            } else {
                micLinkViewBinding.flMicrophone.setStatus(MicStatus.NONE)
                micLinkViewBinding.flMicrophone.setLinkMicWaitingUserSize(dialogList.size)
            }
        }
    }

    /**
     * While solo is enabled the mic entry is always hidden. When solo is disabled, the mic entry
     * returns only if permission has not disabled it. The guide hint is shown on every enabling
     * call.
     */
    private fun setSoloVisibility(isSoloEnable: Boolean) {
        if (isSoloEnable) {
            liveSoloViewBinding.root.visibility = View.VISIBLE
            liveSoloViewBinding.soloGuideHint.showHint()
            micLinkViewBinding.root.visibility = View.GONE
        } else {
            liveSoloViewBinding.root.visibility = View.GONE
            if (!this.micLinkDisabled) {
                micLinkViewBinding.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Set only by applyPermission and never cleared, so once disabled the mic entry stays hidden
     * for this object's life.
     */
    private var micLinkDisabled = false

    private fun applyPermission(permission: String?) {
        when {
            // Only the permission "7" has an effect. Any other value, including null, changes
            // nothing.
            TextUtils.equals(permission, "7") -> {
                micLinkDisabled = true
                micLinkViewBinding.root.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the connected state directly, without waiting for a mic message. The name also becomes
     * the connecting dialog's guest id, and the mystery-man drawable is passed alongside the
     * avatar.
     */
    fun showConnectedUser(name: String, avatar: String, liveStealth: Boolean) {
        setConnectingUserName(name)
        micLinkViewBinding.flMicrophone.apply {
            showUser(avatar, name, liveStealth, R.drawable.ic_mystery_man)
            setStatus(MicStatus.CONNECTED)
        }
    }

    /** The watcher asks to link mic; the wait list that comes back updates the mic entry. */
    internal fun applyLinkMic() {
        // A failure message from the watcher manager is shown as a toast.
        watcherManager.micApply(failListener = { ToastUtil.show(context, it) })
    }

    internal fun cancelLinkMic() {
        watcherManager.micCancel(failListener = { ToastUtil.show(context, it) })
    }

    private fun setConnectingUserName(userName: String) {
        // Reaching the builder forces the lazy connecting dialog to be built if it has not been
        // built yet.
        linkMicConnectingDialog.builder.setGuestId(userName)
    }

    /**
     * Called only through userInfoObserver, with the result of the fetch started in
     * onMicAssistConfirm.
     */
    private fun updateMicrophoneUser(it: UserInfoEntity) {
        micLinkViewBinding.flMicrophone.apply {
            showUser(
                it.avatar,
                it.name,
                it.liveStealth,
                R.drawable.ic_mystery_man
            )
        }
    }
}
