/*
 * Routes clicks on lottery, recharge and system messages from a live-room comment list to
 * bottom-sheet web dialogs, and feeds extra-comment message text into a parser. The constructor
 * registers this object as all three click listeners on the list view, so taps come back to
 * openUrlInDialog or openDefaultDialog. Incoming extra-comment content goes through
 * handleExtraCommentJson to an inner ExtraCommentParser subclass, and only its type-3 handler
 * touches the view, appending a recharge message. Both dialogs need a non-null activity, and when
 * it is null they return without showing anything.
 */
package com.lorvedor.module.livestudio.manager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.parser.ExtraCommentParser
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.lorvedor.sdk.viewlibrary.interfaces.LotteryMessageClickListener
import com.lorvedor.sdk.viewlibrary.interfaces.RechargeMessageClickListener
import com.lorvedor.sdk.viewlibrary.interfaces.SystemMessageClickListener
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig

class LiveStudioExtraCommentManager(
    private val activity: FragmentActivity?,
    val commentListView: LiveStudioCommentListView,
    private val isAnchor: Boolean
) : LifecycleObserver, LotteryMessageClickListener, RechargeMessageClickListener, SystemMessageClickListener {

    companion object {
        private val TAG = LiveStudioExtraCommentManager::class.java.simpleName
    }

    private val extraCommentCallback: ExtraCommentCallback = ExtraCommentCallback()

    init {
        // The list view keeps a reference to this manager from construction onward, so clicks can
        // arrive before any other method here is called.
        commentListView.setILiveStudioLotteryMessageClickListener(this)
        commentListView.setILiveStudioRechargeMessageClickListener(this)
        commentListView.setILiveStudioSystemMessageClickListener(this)
    }

    /**
     * Uses the URL supplied by the clicked message and shows the sheet at full height (1.0),
     * unlike the 0.7 height of the default recharge sheet.
     */
    override fun openUrlInDialog(url: String) {
        val fragmentManager = activity?.supportFragmentManager ?: return
        WebViewBottomDialog.Builder(fragmentManager)
                .setUrl(url)
                .setHeightPercent(1.0f)
                .build()
                .show()
    }

    override fun openDefaultDialog() {
        // 主播不打开充值
        if (isAnchor) {
            return
        }
        // 如果获取不到页面管理器，不打开页面
        val fragmentManager = activity?.supportFragmentManager ?: return
        // 获取充值页面连接
        val rechargeUrl = AppConfig.dailyRechargeUrl ?: return
        // The URL comes from AppConfig rather than from the message. A null value from AppConfig
        // returns above, so no empty sheet is shown.
        WebViewBottomDialog.Builder(fragmentManager)
                .setUrl(rechargeUrl)
                .setHeightPercent(0.7f)
                .build()
                .show()
    }

    /**
     * parseMessages is inherited from ExtraCommentParser, which picks among the handleTypeN
     * methods overridden below. Among them only handleType3 changes the comment list.
     */
    fun handleExtraCommentJson(msgContent: String?) {
        extraCommentCallback.parseMessages(msgContent)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onParentResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onParentPause() {

    }

    /**
     * Declared inner so handleType3 can reach the outer commentListView.
     */
    private inner class ExtraCommentCallback : ExtraCommentParser() {

        override fun handleType1(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {
        }

        override fun handleType2(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {

        }

        override fun handleType3(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {
            // 充值
            commentListView.appendRechargeMessage(extraCommentEntity)
        }

        override fun handleType4(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {

        }
    }
}
