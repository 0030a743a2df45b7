/*
 * Acts as the abstract base for a live-room manager, observing a lifecycle and tying together PK,
 * mic and messaging requests. PK and mic calls go to ViewModels scoped to the store owner, and
 * every PK failure resets the PK status before the caller's failure callback runs. Joining a room
 * starts the message looper, then the sender, then notifies the studio listener. ON_RESUME
 * re-enables looping, and ON_DESTROY stops messaging, unregisters monitors, stops heartbeats and
 * frees media resources. Subclasses supply vid and the client role, and many messaging calls do
 * nothing while vid is null.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.dispatch.callback.LiveListener
import com.lorvedor.evlivemodule.listener.LiveStudioEventListener
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageLooper
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageSender
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.lorvedor.evlivemodule.net.model.LiveModel
import com.lorvedor.evlivemodule.net.model.MicModel
import com.lorvedor.evlivemodule.net.model.PKModel
import com.brivatix.commen.util.LogHelper
import com.brivatix.live.pusher.LivePusher
import app.res.EVLiveClient
import live.sdk.core.rtc.RtcEngine
import live.sdk.core.rtc.RtcEngineConfig
import live.sdk.core.rtc.RtcEngineManager

/**
 * The store owner does two jobs: it scopes the ViewModels, and it serves as the key object for the
 * looper, sender and monitor entries. Lifecycle callbacks and the ViewModel calls must therefore
 * agree on the same owner.
 */
@SuppressWarnings("csshint-untranslated-translatable")
abstract class BaseStudioManager(val applicationContext: Context, private val storeOwner: ViewModelStoreOwner) : LifecycleObserver {
    // ViewModel 按需创建
    protected val liveModel: LiveModel by lazy { ViewModelProvider(storeOwner).get(LiveModel::class.java) }
    /**
     * ViewModelProvider returns the same instance per class for a given owner, so every manager
     * sharing this owner shares the model.
     */
    protected val micModel: MicModel by lazy { ViewModelProvider(storeOwner).get(MicModel::class.java) }
    protected val pkModel: PKModel by lazy { ViewModelProvider(storeOwner).get(PKModel::class.java) }
    /**
     * Both the looper and the sender are process-wide singletons, and their entries are keyed by
     * an owner object and a vid.
     */
    val messageLooper: EVLiveStudioMessageLooper = EVLiveStudioMessageLooper.instance
    private val messageSender: EVLiveStudioMessageSender = EVLiveStudioMessageSender.getInstance()

    /**
     * Cleared in release, while studioListener is not.
     */
    var liveListener: LiveListener? = null // 直播间监听
        private set
    private var studioListener: LiveStudioEventListener? = null

    /**
     * Set by pause and resume even when vid is null, so it can read true while no loop was
     * enabled.
     */
    var messageLooperResumed: Boolean = false
        private set

    /**
     * Read on every call rather than cached. When it is null, cancelPkSession, mute, leave, reply,
     * monitor registration and looper toggling are skipped.
     */
    abstract val vid: String?

    var micEnabled: Boolean = false

    /**
     * Implemented by subclasses to say whether this side is ANCHOR or WATCHER.
     */
    abstract fun getClientRole(): ClientRole

    /**
     * Re-read from EVLiveClient on each access, so it may be null, and release only acts when it
     * is set.
     */
    protected val livePusher: LivePusher?
        get() = EVLiveClient.pusher

    /**
     * Fetched from the manager on each access, so stop and release in release may act on whatever
     * engine is current.
     */
    protected val rtcEngine: RtcEngine?
        get() = RtcEngineManager.getInstance().rtcEngine

    var roomId: String? = null

    fun setOnLiveListener(listener: LiveListener) {
        liveListener = listener
    }

    fun setOnStudioListener(listener: LiveStudioEventListener) {
        studioListener = listener
    }

    /**
     * 判断推流trtc or agora.
     *
     * @param rtcEngineFlag 目前支持trtc or agora
     * @return boolean 是否有效；
     */
    fun switchRtcEngine(rtcEngineFlag: String?): Boolean {
        LogHelper.info(LogUtil.getTag(), "switchRTCInit($rtcEngineFlag)  EVLiveClient.isSupportTRTC = ${EVLiveClient.isSupportTRTC()}  EVLiveClient.isSupportAgoraRTC = ${EVLiveClient.isSupportAgoraRTC()}")
        // The requested engine is preferred, with the other one as a fallback. For example, "trtc"
        // with only Agora supported sets the Agora config and returns true. Null or any other
        // string returns false, and no config is set.
        when (rtcEngineFlag) {
            "trtc" -> {
                if (EVLiveClient.isSupportTRTC()) {
                    RtcEngineManager.getInstance().setConfig(RtcEngineConfig.trtc())
                } else if (EVLiveClient.isSupportAgoraRTC()) {
                    RtcEngineManager.getInstance().setConfig(RtcEngineConfig.agora())

                } else {
                    return false
                }
            }
            "agora" -> {
                if (EVLiveClient.isSupportAgoraRTC()) {
                    RtcEngineManager.getInstance().setConfig(RtcEngineConfig.agora())
                } else if (EVLiveClient.isSupportTRTC()) {
                    RtcEngineManager.getInstance().setConfig(RtcEngineConfig.trtc())
                } else {
                    return false
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * 重置PK状态。
     */
    protected fun cancelPkSession() {
        // Uses this manager's vid, so the reset is silently skipped when vid is null.
        vid?.let { pkModel.updatePKStatus(vid = it) }
    }

    /**
     * 指定邀请主播或观众PK
     */
    fun assignInvite(name: String?, success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        // Success passes through untouched, while failure resets the PK status first and then
        // forwards the message.
        pkModel.assignInvite(name, success, { cancelPkSession(); fail?.invoke(it) })
    }

    /**
     * 接受指定邀请
     */
    fun acceptDesignatePKInvite(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        pkModel.assignAccept(success, { cancelPkSession(); fail?.invoke(it) })
    }

    fun rejectDesignatePKInvite(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        pkModel.assignReject(success, { cancelPkSession(); fail?.invoke(it) })
    }

    /**
     * 参与指定PK
     */
    fun assignJoin(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        // vid may be null here and is passed as is.
        pkModel.assignJoin(vid, { success?.invoke() }, { cancelPkSession(); fail?.invoke(it) })
    }

    /**
     * 退出指定PK
     */
    fun assignQuit(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        pkModel.assignQuit(success, { cancelPkSession(); fail?.invoke(it) })
        // The heartbeat is stopped as soon as the quit request is issued, without waiting for its
        // result, so it stops even if quit fails.
        HeartbeatsManager.stopPKHeartbeat()
    }

    /**
     * 申请随机PK
     */
    fun applyRandomPK(type: String, success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        pkModel.applyRandomPK(vid, type, { success?.invoke() }, {
            // 申请失败: 重置PK状态并停止PK心跳
            cancelPkSession()
            // Only the failure path stops the heartbeat, and success leaves it running.
            HeartbeatsManager.stopPKHeartbeat()
            fail?.invoke(it)
        })
    }

    /**
     * 取消随机PK申请
     */
    fun cancelRandomPKApply(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        pkModel.cancelRandomPKApply(success, { cancelPkSession(); fail?.invoke(it) })
        // As with assignQuit, the heartbeat stops regardless of how the cancel request ends.
        HeartbeatsManager.stopPKHeartbeat()
    }

    /**
     * 接受邀请
     */
    fun acceptRandomPKInvite(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        pkModel.acceptRandomInvite(success, { cancelPkSession(); fail?.invoke(it) })
    }

    /**
     * 拒绝邀请
     */
    fun rejectRandomPKInvite(success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        // Unlike accept, rejecting resets the PK status on success as well as on failure.
        pkModel.rejectRandomInvite({ cancelPkSession(); success?.invoke() }, { cancelPkSession(); fail?.invoke(it) })
    }

    /**
     * 查询是否可以PK
     */
    fun queryPkStatus(vid: String?, successListener: ((Boolean) -> Unit)?, failListener: ((String) -> Unit)?) {
        // When the given vid is null, neither listener is ever invoked.
        vid?.let {
            pkModel.isSupportPK(vid = it, successListener = successListener, failListener = failListener)
        }
    }

    /**
     * 加麦确认
     */
    fun micStartConfirm(mid: String?, type: String, successListener: (() -> Unit)? = null, failListener: ((String) -> Unit)? = null) {
        // Sends this manager's vid, which may be null, together with the given mid.
        micModel.micStartConfirm(vid, mid, type, successListener, failListener)
    }

    /**
     * 用户下麦确认
     */
    fun micUserConfirm(mid: String?, successListener: (() -> Unit)? = null, failListener: ((String) -> Unit)? = null) {
        micModel.micUserConfirm(vid, mid, successListener, failListener)
    }

    /**
     * 禁言或解禁操作。
     *
     * @param name     禁言用户名称
     * @param isShutUp true禁言/false解禁
     */
    fun muteUser(name: String, isShutUp: Boolean, successListener: ((mid: String, name: String, isShutUp: Boolean) -> Unit)?, failListener: ((mid: String, name: String, isShutUp: Boolean, msg: String, throwable: Throwable?) -> Unit)?) {
        // The vid check only gates the call, because mute receives the store owner rather than
        // vid.
        vid?.let {
            messageSender.mute(storeOwner, name, isShutUp, successListener, failListener)
        }
    }

    /**
     * 离开直播间。
     */
    fun leaveStudio(successListener: (() -> Unit)? = null, failListener: ((vid: String, throwable: Throwable?) -> Unit)? = null) {
        vid?.let {
            messageSender.leave(storeOwner, successListener, failListener)
        }
    }

    /**
     * 发送评论消息。
     *
     * @param comment 消息
     */
    fun replyMessage(comment: String?, replyName: String?, replyNickname: String?, replyCommentId: String?, commentType: Int, iSendMessageListener: ISendMessageListener? = null) {
        // A null or empty comment returns before any send, and the listener is not called.
        if (comment.isNullOrEmpty()) return
        vid?.let { messageSender.sendComment(storeOwner, comment, replyName, replyNickname, replyCommentId, commentType, iSendMessageListener) }
    }

    fun joinRoomByVid(any: Any, vid: String, hcsIp: String, hcsPort: String) {
        // The looper is started before the sender joins, and the studio listener is told as soon
        // as both calls return.
        messageLooper.start(any, vid, hcsIp, hcsPort)
        messageSender.joinRoom(any, vid, hcsIp, hcsPort)
        studioListener?.onStudioJoined()
    }

    /**
     * 加入直播间。
     */
    fun joinRoomByAnchorName(any: Any, vidOrAnchorName: String, hcsIp: String, hcsPort: String) {
        // Same sequence as joinRoomByVid, and the string is passed on unchanged whether it is a
        // vid or an anchor name.
        messageLooper.start(any, vidOrAnchorName, hcsIp, hcsPort)
        messageSender.joinRoom(any, vidOrAnchorName, hcsIp, hcsPort)
        studioListener?.onStudioJoined()
    }

    /**
     * 注册消息监听器。
     */
    fun registerMessageMonitor() {
        vid?.let {
            LogHelper.info(LogUtil.getTag(), "BaseStudioManager registerMessageMonitor register($this, $it)")
            LogHelper.info(LogUtil.getTag(), "BaseStudioManager registerMessageMonitor register($storeOwner, $it)")
            // Registers under both this manager and the store owner, and unregisterMessageMonitor
            // removes both with the current vid.
            EVLiveStudioMessageMonitor.instance.register(this, it)
            EVLiveStudioMessageMonitor.instance.register(storeOwner, it)
        }
    }

    /**
     * 反注册消息监听器。
     */
    private fun unregisterMessageMonitor() {
        vid?.let {
            LogHelper.info(LogUtil.getTag(), "BaseStudioManager unregisterMessageMonitor unregister($this, $it)")
            LogHelper.info(LogUtil.getTag(), "BaseStudioManager unregisterMessageMonitor unregister($storeOwner, $it)")
            EVLiveStudioMessageMonitor.instance.unregister(this, it)
            EVLiveStudioMessageMonitor.instance.unregister(storeOwner, it)
        }
    }

    /**
     * Only toggles looping for the store owner's entry; nothing is released here.
     */
    fun pauseMessageLooper() {
        LogHelper.info(LogUtil.getTag(), "BaseStudioManager onPauseMessageLooper()")
        messageLooperResumed = false
        vid?.let {
            messageLooper.setLoopEnabled(storeOwner, it, false)
        }
    }

    /**
     * Called on every ON_RESUME, so looping comes back after each return to the foreground.
     */
    fun resumeMessageLooper() {
        LogHelper.info(LogUtil.getTag(), "BaseStudioManager onResumeMessageLooper()")
        messageLooperResumed = true
        vid?.let {
            messageLooper.setLoopEnabled(storeOwner, it, true)
        }
    }

    /**
     * Works on the owner and vid it is given rather than the manager's own values; onDestroy
     * passes storeOwner and the current vid.
     */
    fun cleanupMessaging(any: Any, vid: String?) {
        vid?.let {
            // 取消消息轮训: the loop is stopped first, since an active entry is not released
            messageLooper.setLoopEnabled(any, it, false)
            messageLooper.release2(any)
            // 取消消息发送
            messageSender.cancel(any)
        }
    }

    /**
     * 释放SDK资源。
     */
    fun release(any: Any) {
        // Media is freed first, then the looper entries through release2 and release, then the
        // sender through cancel and release, and finally the state fields are reset.
        LogHelper.info(LogUtil.getTag(), "BaseStudioManager release()")
        livePusher?.release() // LivePusher
        rtcEngine?.stop()
        rtcEngine?.release()
        // Runs even after cleanupMessaging has already called release2 for the same owner in
        // onDestroy.
        messageLooper.release2(any) // EVLiveStudioMessageLooper
        messageLooper.release(any) // EVLiveStudioMessageLooper
        messageSender.cancel(any)
        messageSender.release(any)
        messageLooperResumed = false
        roomId = null
        micEnabled = false
        liveListener = null
    }

    /**
     * Returned by getClientRole to tell the anchor side from the watcher side.
     */
    enum class ClientRole {
        ANCHOR, WATCHER,
    }

    /**
     * Lifecycle callbacks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    internal open fun onCreate() {
        LogHelper.info(LogUtil.getTag(), "BaseStudioManager onCreate()")
    }

    /**
     * Resuming the lifecycle always sets messageLooperResumed to true, even when vid is null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal open fun onResume() {
        LogHelper.info(LogUtil.getTag(), "BaseStudioManager onResume()")
        resumeMessageLooper()
    }

    /**
     * Only logs, so the loop keeps running while paused unless pauseMessageLooper is called
     * explicitly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal open fun onPause() {
        LogHelper.info(LogUtil.getTag(), "BaseLiveManager onPause()")
    }

    /**
     * Order matters here: messaging is cleaned up and monitors are unregistered while vid is still
     * readable, then heartbeats stop, and release runs last to free media and clear state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal open fun onDestroy() {
        LogHelper.info(LogUtil.getTag(), "BaseLiveManager onDestroy()")
        cleanupMessaging(storeOwner, vid)
        unregisterMessageMonitor()
        // 停止心跳
        HeartbeatsManager.stopAllHeartbeats()
        // 释放资源
        release(storeOwner)
    }

}
