package com.lorvedor.evlivemodule

import android.os.Handler
import android.os.Looper
import com.lorvedor.evlivemodule.api.LinkMicApi
import com.lorvedor.evlivemodule.api.LiveRoomApi
import com.lorvedor.evlivemodule.api.PkRepository
import com.brivatix.common.util.Logger
import com.lorvedor.evlivemodule.net.enums.LiveStatus
import com.lorvedor.evlivemodule.notification.HeartbeatsLiveNotification
import com.lorvedor.evlivemodule.notification.HeartbeatsMicNotification
import com.lorvedor.evlivemodule.notification.HeartbeatsPKNotification
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.commen.util.ResponseUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Holds one subscription per heartbeat kind. Link-mic, PK and live starts dispose their previous
 * subscription before creating a new one.
 */
object HeartbeatsManager {

    /**
     * Callbacks arrive on the main thread because each heartbeat stream switches to the Android
     * main scheduler before subscribing. A success reports the interval, in seconds, that the
     * stream was started with.
     */
    interface HeartbeatListener {
        /**
         * 直播心跳
         */
        fun onLiveHeartbeat(success: Boolean, interval: Long)

        /**
         * 其他心跳
         */
        fun onHeartbeatResult(success: Boolean, interval: Long)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * This list accepts duplicates. A listener added twice is notified twice per tick and has to
     * be removed twice.
     */
    private val listeners = arrayListOf<HeartbeatListener>()
    private var linkMicDisposable: Disposable? = null
    private var liveDisposable: Disposable? = null
    private var pkDisposable: Disposable? = null
    /**
     * This is written as LIVING on every live start. requestLiveHeartbeat reads it and also falls
     * back to LIVING when it is null.
     */
    private var liveStatus: LiveStatus? = null
    /**
     * Each retry field holds the restart that was posted after an error, so the matching stop
     * method can cancel it before it fires.
     */
    private var linkMicRetry: Runnable? = null
    private var liveRetry: Runnable? = null
    private var pkRetry: Runnable? = null

    fun addListener(listener: HeartbeatListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: HeartbeatListener) {
        // remove drops only the first matching entry, which matters when the same listener was
        // added more than once.
        if (listeners.contains(listener)) listeners.remove(listener)
    }

    fun startLinkMicHeartBeat(interval: Long, isMicChat: Boolean, isMicWait: Boolean) {
        // Stopping first disposes any running link-mic stream, cancels a pending retry and
        // destroys the mic notification. Only one link-mic heartbeat can run at a time.
        stopLinkMicHeartbeat()
        Logger.d(LogTags.TAG, "开始连麦心跳：startLinkMicHeartBeat($interval, $isMicChat, $isMicWait)")
        // The first tick fires at once and then repeats every interval seconds. For example,
        // interval 5 sends requests at 0s, 5s and 10s. Ticks are emitted on the scheduler's own
        // thread.
        linkMicDisposable = Observable.interval(0L, interval, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Because flatMap does not wait for a response before subscribing to the next one,
                // a request slower than the interval overlaps the next tick's request.
                requestLinkMicHeartbeat(
                    isMicChat,
                    isMicWait,
                    it
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    Logger.d(LogTags.TAG, "连麦心跳异常：$it")
                    listeners.forEach { it.onHeartbeatResult(false, interval) }
                    HeartbeatsMicNotification.instance.updateContent("连麦心跳", it.message)
                    linkMicRetry = Runnable {
                        // An error ends the stream, so this restart, posted one second later on
                        // the main looper, is the only thing that resumes the heartbeat. The
                        // restart calls stopLinkMicHeartbeat, which also destroys and later
                        // recreates the notification state.
                        startLinkMicHeartBeat(interval, isMicChat, isMicWait)
                    }.also { r -> mainHandler.postDelayed(r, 1000) }
                },
                onComplete = {},
                onNext = {
                    Logger.d(LogTags.TAG, "连麦心跳：$it")
                    HeartbeatsMicNotification.instance.updateContent("连麦心跳", ResponseUtil.getResponseDataMsg(it))
                    listeners.forEach { it.onHeartbeatResult(true, interval) }
                },
            )
    }

    /**
     * 开始直播心跳
     */
    fun startLiveHeartbeats(
        vid: String,
        interval: Long = 10,
    ) {
        Logger.d(LogTags.TAG, "startLiveHeartbeats($vid)")
        stopLiveHeartbeat()
        // This is set before the stream is built so the immediate first tick reports LIVING.
        liveStatus = LiveStatus.LIVING
        // This stream follows the same pattern as link-mic: an immediate first request, one
        // request per interval, and listener and notification updates on the main thread. After an
        // error it calls itself again one second later with the same vid and interval.
        liveDisposable = Observable.interval(0L, interval, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap { requestLiveHeartbeat(vid, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    listeners.forEach { it.onLiveHeartbeat(false, interval) }
                    Logger.d(LogTags.TAG, "直播心跳异常：$it")
                    HeartbeatsLiveNotification.instance.updateContent("直播心跳", it.message)
                    liveRetry = Runnable { startLiveHeartbeats(vid, interval) }
                        .also { r -> mainHandler.postDelayed(r, 1000) }
                },
                onComplete = {},
                onNext = {
                    Logger.d(LogTags.TAG, "直播心跳：$it")
                    HeartbeatsLiveNotification.instance.updateContent("直播心跳", ResponseUtil.getResponseDataMsg(it))
                    listeners.forEach { it.onLiveHeartbeat(true, interval) }
                },
            )
    }

    /**
     * 开始PK心跳
     */
    fun startPKHeartBeat(interval: Long) {
        stopPKHeartbeat()
        Logger.d(LogTags.TAG, "开始PK心跳：startPKHeartBeat($interval)")
        // The interval is in seconds. Errors follow the link-mic pattern of notifying listeners of
        // failure, showing the message, and restarting after 1000 ms.
        pkDisposable = Observable.interval(0L, interval, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap { requestPkHeartbeat(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    Logger.d(LogTags.TAG, "PK心跳异常：$it")
                    listeners.forEach { it.onHeartbeatResult(false, interval) }
                    HeartbeatsPKNotification.instance.updateContent("PK心跳", it.message)
                    pkRetry = Runnable { startPKHeartBeat(interval) }
                        .also { r -> mainHandler.postDelayed(r, 1000) }
                },
                onComplete = {},
                onNext = {
                    Logger.d(LogTags.TAG, "PK心跳：$it")
                    listeners.forEach { it.onHeartbeatResult(true, interval) }
                    HeartbeatsPKNotification.instance.updateContent("PK心跳", ResponseUtil.getResponseDataMsg(it))
                },
            )
    }

    /**
     * The tick value is accepted but not used. Every tick sends the same chat and wait flags that
     * were captured when the heartbeat started.
     */
    private fun requestLinkMicHeartbeat(
        isMicChat: Boolean,
        isMicWait: Boolean,
        tick: Long,
    ): ObservableSource<BaseResponse<Any>> {
        return LinkMicApi.updateMicChatState(isMicChat, isMicWait)
    }

    private fun requestLiveHeartbeat(vid: String, tick: Long): ObservableSource<*> {
        return LiveRoomApi.reportHeartbeat(vid, liveStatus ?: LiveStatus.LIVING)
    }

    private fun requestPkHeartbeat(tick: Long): ObservableSource<BaseResponse<Any>> {
        return PkRepository.pingPk()
    }

    /**
     * 停止所有心跳
     */
    fun stopAllHeartbeats() {
        // Each stop call below runs even if its heartbeat was never started, so every
        // notification's destroy is called regardless.
        Logger.d(LogTags.TAG, "停止全部心跳")
        stopLiveHeartbeat()
        stopLinkMicHeartbeat()
        stopPKHeartbeat()
    }

    /**
     * 停止连麦心跳
     */
    fun stopLinkMicHeartbeat() {
        // isDisposed == false is true only for a live subscription. A null or already disposed
        // subscription skips the log and the dispose call.
        if (linkMicDisposable?.isDisposed == false) {
            Logger.d(LogTags.TAG, "停止连麦心跳")
            linkMicDisposable?.dispose()
        }
        // Removing the pending retry stops an error-triggered restart from reviving a heartbeat
        // after it has been stopped.
        linkMicRetry?.let { mainHandler.removeCallbacks(it) }
        linkMicRetry = null
        linkMicDisposable = null
        // The notification is destroyed on every stop, including the stop that runs at the start
        // of a restart.
        HeartbeatsMicNotification.instance.destroy()
    }

    /**
     * 停止直播心跳
     */
    fun stopLiveHeartbeat() {
        if (liveDisposable?.isDisposed == false) {
            Logger.d(LogTags.TAG, "停止直播心跳")
            liveDisposable?.dispose()
        }
        // The pending live retry is cleared here for the same reason as the link-mic retry above.
        liveRetry?.let { mainHandler.removeCallbacks(it) }
        liveRetry = null
        liveDisposable = null
        HeartbeatsLiveNotification.instance.destroy()
    }

    /**
     * 停止PK心跳
     */
    fun stopPKHeartbeat() {
        if (pkDisposable?.isDisposed == false) {
            Logger.d(LogTags.TAG, "停止PK心跳")
            pkDisposable?.dispose()
        }
        // Cancelling the PK retry keeps a failed PK stream from restarting after the stop.
        pkRetry?.let { mainHandler.removeCallbacks(it) }
        pkRetry = null
        pkDisposable = null
        HeartbeatsPKNotification.instance.destroy()
    }
}
