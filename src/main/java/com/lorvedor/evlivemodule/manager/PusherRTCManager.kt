/*
 * Runs the anchor side of a live stream, switching between a plain live push and RTC sessions for
 * link mic or PK, and shows the push state in the anchor notification every second. The pusherStat
 * field records the current mode. prepareLinkMic and startDoublePK set MIC or PK, start RTC and
 * move the camera preview off the live pusher. resetLinkMic and startSinglePK set LIVE, stop and
 * release RTC, and restart the live pusher. A one-second monitor, started in onCreate and disposed
 * in onDestroy, turns pusherStat into the notification text, and onRtcError falls back to plain
 * live through resetLinkMic.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.listener.PushStateListener
import com.lorvedor.evlivemodule.parser.pk.PkChannelEntity
import com.brivatix.commen.util.LogHelper
import com.brivatix.live.notification.AnchorNotification
import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.rtc.enums.RTCEngineType
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import media.live.rtc.listener.RtcListener
import java.util.concurrent.TimeUnit

abstract class PusherRTCManager(applicationContext: Context, storeOwner: ViewModelStoreOwner) : StudioManager(applicationContext, storeOwner), LifecycleObserver,
    RtcListener {
    /**
     * Its pushUrl is passed to startRtc when entering MIC or PK; if this is null, startRtc gets a
     * null URL.
     */
    var streamerParams: StreamerParams? = null
    protected var listener: PushStateListener? = null

    /**
     * Starts as NONE, so the notification reads "未开播" until a mode switch. It is read by the
     * monitor upstream of observeOn, off the main thread.
     */
    var pusherStat: PusherStat = PusherStat.NONE

    private var monitorDisposable: Disposable? = null

    fun setPushStateListener(listener: PushStateListener?) {
        this.listener = listener
    }

    // 每秒检查推流状态，并刷新主播通知栏
    private fun startPusherMonitor() {
        // These locals carry the last computed text across ticks: doOnNext writes them before the
        // main-thread hop, and onNext reads them afterwards.
        var title = "状态：未知"
        var message: String? = null
        // A zero initial delay makes the first tick fire on subscribe. take(Long.MAX_VALUE) does
        // not end it in practice, so it runs until stopPusherMonitor disposes it. Each tick
        // reports pushing when either livePusher.isPushing3() or rtcEngine.isPushing() is true,
        // and a null engine counts as false.
        monitorDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext {
                val pair = updateMonitorText(title, message)
                title = pair.first
                message = pair.second
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onComplete = {},
                onNext = {
                    val isPushing = livePusher?.isPushing3() == true || rtcEngine?.isPushing() == true
                    LogHelper.log(
                        "PusherRTCManager",
                        "mILiveEngine?.isPushing() = ${livePusher?.isPushing3()} " +
                            " mIRTCEngine?.isPushing() = ${rtcEngine?.isPushing()}"
                    )
                    listener?.onPushStateChanged(isPushing)
                    AnchorNotification.instance.updateNotification(title, message)
                }
            )
    }

    /**
     * Every branch sets both values from the current pusherStat. For example, in MIC with an
     * engine whose label is L, the title becomes "连麦中，引擎：L" and the message is that engine's
     * statusInfo. The message is null when the engine it reads is null.
     */
    private fun updateMonitorText(title: String, message: String?): Pair<String, String?> {
        var message1 = message
        var title1 = title
        when (pusherStat) {
            PusherStat.NONE -> {
                title1 = "未开播"
                message1 = ""
            }
            PusherStat.LIVE -> {
                title1 = "直播中，推流引擎：" + "腾讯"
                message1 = livePusher?.getNetStatus()
            }
            PusherStat.MIC -> {
                val rtc = "连麦中，引擎：" + rtcEngine?.engineType?.label
                title1 = rtc
                message1 = rtcEngine?.statusInfo
            }
            PusherStat.PK -> {
                val rtc = "PK中，引擎：" + rtcEngine?.engineType?.label
                title1 = rtc
                message1 = rtcEngine?.statusInfo
            }
        }
        return Pair(title1, message1)
    }


    /**
     * Doing nothing when the disposable is null or already disposed lets this run even if the
     * monitor never started.
     */
    private fun stopPusherMonitor() {
        if (monitorDisposable?.isDisposed == false) {
            monitorDisposable?.dispose()
        }
    }

    /**
     * RTC 出错时切回普通直播
     */
    override fun onRtcError(rtcEngineType: RTCEngineType, errorMessage: String?) {
        // The fallback resets state before logging, so the next monitor tick already reports LIVE.
        resetLinkMic()
        LogHelper.log("PusherRTCManager", "RTC报错：$errorMessage")
    }


    /*******************************************主播端********************************************************/
    override fun prepareLinkMic() {
        // Setting the mode first makes the next tick show MIC. RTC is started with the preview and
        // player views, then the live pusher is stopped and its camera preview is re-pointed at
        // the preview's TX video view.
        pusherStat = PusherStat.MIC
        previewView?.setPreviewMode(PusherPreviewView.PreviewMode.MIC)
        rtcEngine?.startRtc(streamerParams?.pushUrl, previewView, playerView)
        rtcEngine?.setRtcListener(this)
        livePusher?.stopPusher2()
        livePusher?.stopCameraPreview2(false)
        livePusher?.setCameraPreview2( previewView?.getTXCloudVideoView())
    }

    /**
     * Stopping both the link-mic and PK heartbeats makes this the common way back to plain live
     * from either MIC or PK. The live pusher is stopped, re-initialized with appContext, and
     * started again.
     */
    override fun resetLinkMic() {
        pusherStat = PusherStat.LIVE
        previewView?.setPreviewMode(PusherPreviewView.PreviewMode.LIVE)
        rtcEngine?.stopRtc()
        rtcEngine?.release()
        livePusher?.stopPusher2()
        livePusher?.init(appContext)
        livePusher?.startPusher2()
        HeartbeatsManager.stopLinkMicHeartbeat()
        LogHelper.log("HeartbeatsManager", "switchToNormal")
        HeartbeatsManager.stopPKHeartbeat()
    }

    /**
     * The teardown matches resetLinkMic and stays in LIVE mode. The difference is that the PK
     * heartbeat is started with 5 instead of stopped.
     */
    override fun startSinglePK(pkChannelEntity: PkChannelEntity) {
        pusherStat = PusherStat.LIVE
        previewView?.setPreviewMode(PusherPreviewView.PreviewMode.LIVE)
        rtcEngine?.stopRtc()
        rtcEngine?.release()
        livePusher?.stopPusher2()
        livePusher?.init(appContext)
        livePusher?.startPusher2()

        HeartbeatsManager.stopLinkMicHeartbeat()
        LogHelper.log("HeartbeatsManager", "switchToOneWayPK----------单向PK。。。。。。")
        HeartbeatsManager.startPKHeartBeat(5)
    }

    /**
     * Mirrors prepareLinkMic in PK mode, then starts the PK heartbeat with 5.
     */
    override fun startDoublePK(pkChannelEntity: PkChannelEntity) {
        pusherStat = PusherStat.PK
        previewView?.setPreviewMode(PusherPreviewView.PreviewMode.PK)
        rtcEngine?.startRtc(streamerParams?.pushUrl, previewView, playerView)
        rtcEngine?.setRtcListener(this)
        livePusher?.stopPusher2()
        livePusher?.stopCameraPreview2(false)
        livePusher?.setCameraPreview2( previewView?.getTXCloudVideoView())
        HeartbeatsManager.startPKHeartBeat(5)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        // super runs before the monitor starts, so the base setup is done before the first tick.
        super.onCreate()
        startPusherMonitor()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        // The monitor is disposed after super.onDestroy, so no tick outlives the owner.
        super.onDestroy()
        stopPusherMonitor()
    }
}
