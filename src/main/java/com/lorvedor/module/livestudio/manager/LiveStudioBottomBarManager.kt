package com.lorvedor.module.livestudio.manager

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.module.livestudio.chat.ChatMessageDialog
import com.lorvedor.module.livestudio.model.LinkMicModel
import com.lorvedor.module.livestudio.model.UnreadModel
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.lorvedor.module.livestudio.view.InputPanelView
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar
import com.brivatix.commen.util.LogHelper
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.ShareViewContent
import com.talteren.bridge.dialog.ShareViewDialog
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.view.ShareType
import com.talteren.network.AppConfig
import com.talteren.network.response.UserInfoEntity

/**
 * 直播间 [LiveStudioBottomBar] 的帮助类
 * 1. 处理 [LiveStudioBottomBar] 的点击事件，并调用相应的业务处理
 * 2. 转发一些生命周期函数
 */
abstract class LiveStudioBottomBarManager(
    context: Context,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val fragmentManager: FragmentManager,
    private val liveStudioBottomBar: LiveStudioBottomBar,
    private val inputPanelView: InputPanelView
) : LifecycleObserver {

    var context: Context = context
        private set

    abstract fun getVideoId(): String

    /**
     * Both lazy holders must stay declared above the init block, which reads both models. Declared
     * below it, the delegates would still be null when init runs.
     */
    private val linkMicModelLazy = lazy { ViewModelProvider(viewModelStoreOwner).get(LinkMicModel::class.java) }
    protected val linkMicModel by linkMicModelLazy

    private val unreadModelLazy = lazy { ViewModelProvider(viewModelStoreOwner).get(UnreadModel::class.java) }
    protected val unreadModel by unreadModelLazy

    /**
     * observeForever attaches these observers without a lifecycle owner, so they fire whether or
     * not the page is started.
     */
    init {
        // 观察未读消息数量
        unreadModel.unreadCount.observeForever { updateMoreButtonBadge(it) }
        // 观察用户信息的改变
        linkMicModel.getUserInfo().observeForever(::handleUserInfo)

        liveStudioBottomBar.messageEditorView.setOnClickListener(::onMessageEditorClick)
    }

    fun onSupportStateChanged(support: Boolean) {
    }

    //region 页面生命周期
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onParentCreate() {
        // 注册消息监听
        EVIMClient.instance.messageMonitor.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onParentResume() {
        LogHelper.i(TAG, "onParentResume()")
        // Refreshing on every resume pushes a fresh count through unreadCount, which the init
        // observer turns into the badge.
        unreadModel.refreshUnreadMessageCount()
        refreshImMessage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onParentPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onParentStop() {
    }

    /**
     * This removes the registration added in onParentCreate, so the pair must stay on matching
     * lifecycle events.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onParentDestroy() {
        LogHelper.i(TAG, "onParentDestroy()  this = $this")
        // 销毁消息监听
        EVIMClient.instance.messageMonitor.unregister(this)
    }
    //endregion

    /**
     * 编辑框的点击事件
     */
    private fun onMessageEditorClick(view: View) {
        // Guests are redirected and never get the input panel.
        if (redirectIfGuest(context)) {
            return
        }
        inputPanelView.show()
    }

    /**
     * 处理更多按钮的 badge 数量
     */
    private fun updateMoreButtonBadge(unreadCount: Int) {
        // The badge shows only for a positive count. Zero or a negative count hides it.
        liveStudioBottomBar.moreButton.setBadgeVisible(unreadCount > 0)
    }

    private fun handleUserInfo(userInfo: UserInfoEntity) {}

    /**
     * 打开聊天记录弹框
     */
    protected fun openChatMessageDialog() {
        ChatMessageDialog(fragmentManager).show()
    }

    /**
     * 打开积分商城
     */
    protected fun openPointsMall() {
        val shopUrl = AppConfig.gmShopUrl
        // A null or empty shop URL shows a toast and opens nothing.
        if (shopUrl.isNullOrEmpty()) {
            ToastUtil.show(EVBaseNetworkClient.getAppContext(), "暂不支持积分商城")
            return
        }

        WebViewBottomDialog.Builder(fragmentManager)
            .setUrl(shopUrl)
            .addParam("sessionid", UserSession.getSessionId())
            .setHeightPercent(0.7f)
            .build()
            .show()
    }

    /**
     * 打开大转盘页面
     */
    protected fun openVideoWebPage() {
        // Only a null URL is rejected here, and it returns without a toast.
        val bigWheelUrl = AppConfig.bigWheelUrl ?: return
        // The height keeps a 750:1046 width-to-height ratio, with integer division after the
        // multiply. For example, a width of 1080 gives 1080 * 1046 / 750 = 1506 pixels.
        WebViewBottomDialog.Builder(fragmentManager)
            .setUrl(bigWheelUrl)
            .addParam("vid", getVideoId())
            .addParam("sessionid", UserSession.getSessionId())
            .setHeightPixels(context.resources.displayMetrics.widthPixels * 1046 / 750)
            .build()
            .show()
    }

    /**
     * 分享复制链接
     */
    protected fun shareCopyLink() {
        ShareViewDialog.Builder(fragmentManager)
            .setShareTypes(
                ShareType.COPY_LINK_URL
            )
            .setContents(
                ShareViewContent.create(
                    "", "", "",
                    LiveStudioParams2.pkStatus ?: ""
                )
            )
            .build()
            .show()
    }

    /**
     * 刷新IM消息
     */
    private fun refreshImMessage() {
        EVIMClient.instance.chatManager
            .refreshChatRoomList()
    }

    companion object {
        private val TAG = LiveStudioBottomBarManager::class.java.simpleName
    }

    /**
     * 开始屏幕采集
     */
    fun startScreenCapture() {
        // If no app module service is loaded, nothing happens. Null live parameters are passed on
        // as empty strings.
        AutoService.loadAppModuleService()?.startScreenCapture(
            context,
            LiveStudioParams2.pkStatus ?: "",
            LiveStudioParams2.liveId ?: "",
            LiveStudioParams2.anchorId ?: ""
        )
    }

}
