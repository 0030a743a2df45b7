/*
 * Controls the anchor side of a live broadcast by driving the live pusher and RTC engine it
 * inherits from PusherRTCManager. The usual order is startLive, then startPush, then stopLive.
 * startLive asks the server to create the show and returns the vid, push URL, message host IP and
 * port. startPush stores those values as streamerParams, connects messaging and starts pushing.
 * stopLive ends the show on the server and tears down the pusher, the RTC engine and the
 * heartbeats only when that call succeeds. The vid property is read from streamerParams, so the
 * stop, switch and mic calls need startPush to have run first.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import app.res.EVLiveClient
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.brivatix.commen.util.LogHelper
import com.brivatix.live.pusher.view.PusherPreviewView

/**
 * 推流管理中心
 * @param applicationContext 应用级Context，注意不能使用activity级别的Context！
 */
@Suppress("unused")
class PusherManager(
    applicationContext: Context, storeOwner: ViewModelStoreOwner
) : PusherRTCManager(applicationContext, storeOwner), LifecycleObserver {

    companion object {
        private val TAG = PusherManager::class.java.simpleName
    }

    /**
     * Kept from the constructor so that switchLive can pass the same owner to cleanupMessaging.
     */
    private val storeOwner3 = storeOwner

    init {
        // The pusher is set up with the application context when the object is built; if
        // livePusher is null, nothing is initialized.
        livePusher?.init(applicationContext)
    }

    /**
     * Stops pushing and the camera preview first, then stops and releases the RTC engine, and ends
     * the heartbeats last.
     */
    private fun stopPushAndRelease() {
        livePusher?.stopPusher2()
        livePusher?.stopCameraPreview2(false)
        rtcEngine?.stop()
        rtcEngine?.release()
        LogHelper.log("HeartbeatsManager", "stopPush()")
        HeartbeatsManager.stopAllHeartbeats()
    }

    /**
     * Applies one mute state to the client, the pusher and the RTC engine so that all three agree.
     */
    fun setMute(isMute: Boolean) {
        EVLiveClient.setMuted(isMute)
        livePusher?.muteLocalAudio2(isMute)
        rtcEngine?.muteLocalAudio(isMute) { }
    }

    override fun getClientRole() = BaseStudioManager.ClientRole.ANCHOR

    fun startLive(title: String,
                  livePermission: LivePermission,
                  price: String,
                  activityId: String?,
                  noticeId: String?,
                  isNotifyFans: Boolean,
                  isLiveTransform: Boolean,
                  successListener: (vid: String, pushAddress: String, ip: String, port: String) -> Unit,
                  failListener: (msg: String) -> Unit,
                  errorListener: (it: Throwable) -> Unit) {

        // These locals are shared by the two callbacks: the first stores vid and the push URL, and
        // the second adds the IP and port and then reports all four. Any value still null at that
        // point is passed on as an empty string.
        var vid: String? = null
        var pushAddress: String? = null
        var ip: String? = null
        var port: String? = null

        liveModel.prepareAndStartLive(title, price, livePermission,
            activityId, noticeId, isNotifyFans, isLiveTransform, { data ->
                vid = data.vid
                pushAddress = data.pushUrl
            }, { data ->
                ip = data.hcsIp
                port = data.hcsPort
                // 回调
                successListener(vid ?: "", pushAddress ?: "", ip ?: "", port ?: "")
            }) { message, throwable ->
            // 异常时回调 errorListener，否则回调 failListener
            if (throwable != null) errorListener(throwable) else failListener(message ?: "")
        }
    }

    fun startPush(any: Any, streamerParams: StreamerParams): Boolean {
        this.streamerParams = streamerParams
        val vidStr = streamerParams.vid
        val rtmpUrl = streamerParams.pushUrl
        val ipStr = streamerParams.ip
        val portStr = streamerParams.port

        // The listener is told about the start before pushing begins, so onPushStart fires even
        // when startPusher2 later fails.
        listener?.onPushStart(vidStr, rtmpUrl)
        initMessageService2(any, ipStr, portStr)

        // The message looper is activated only when both IP and port are non-empty; for example,
        // an empty port skips this step but pushing still goes ahead.
        if (ipStr.isNotEmpty() && portStr.isNotEmpty()) {
            messageLooper.setActive(any, vidStr, ipStr, portStr, true)
        }
        livePusher?.setRtmpUrl(rtmpUrl)

        val ret = livePusher?.startPusher2()
        // A return code of 0 means success; if livePusher is null, ret is null, the state stays
        // unchanged and the method returns false.
        if ((ret != null) && (ret == 0)) {
            pusherStat = PusherStat.LIVE
            HeartbeatsManager.startLiveHeartbeats(vidStr)
        }
        return ret != null && (ret == 0)
    }

    fun stopLive(stopLiveSuccessListener: (entity: AnchorLiveStopEntity) -> Unit,
                 stopLiveFailListener: () -> Unit) {
        // If startPush has never stored streamerParams, this does nothing and neither listener is
        // called.
        streamerParams?.let { streamerParams ->
            liveModel.stopLive(streamerParams.vid, {
                pusherStat = PusherStat.NONE
                listener?.onLiveStop(streamerParams.vid)
                stopPushAndRelease()
                stopLiveSuccessListener(it)
            }, { stopLiveFailListener() })
        }
    }

    fun switchCamera() {
        livePusher?.switchCamera2()
    }

    fun switchLive(title: String,
                   livePermission: LivePermission,
                   price: String?,
                   activityId: String?,
                   noticeId: String?,
                   isNotifyFans: Boolean,
                   isLiveTransform: Boolean,
                   onSuccess: (vid: String, pushAddress: String, ip: String, port: String) -> Unit,
                   onFailed: (message: String) -> Unit,
                   onError: (it: Throwable) -> Unit) {

        // Reads the vid property of the current stream before the local var vid below shadows it;
        // this old vid is used both for the server switch and for cleaning up the old room's
        // messaging.
        val vidStr = vid ?: ""

        var vid = ""
        var pushAddress = ""
        var ip = ""
        var port = ""

        // Audio is unmuted on the client before the switch, while the pusher and RTC mute states
        // are left unchanged.
        EVLiveClient.setMuted(false)
        liveModel.switchLive(vidStr, title, livePermission, price,
            activityId, noticeId, isNotifyFans, isLiveTransform, {
                vid = it.vid
                pushAddress = it.pushUrl
            }, {
                cleanupMessaging(storeOwner3, vidStr)
                ip = it.hcsIp
                port = it.hcsPort
                onSuccess(vid, pushAddress, ip, port)
            }) { message, throwable ->
            // 异常时回调 onError，否则回调 onFailed
            if (throwable != null) onError(throwable) else onFailed(message ?: "")
        }
    }

    /**
     * Returns false when there is no pusher.
     */
    fun setFlashEnabled(isChecked: Boolean) = livePusher?.turnOnFlashLight2(isChecked) ?: false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        super.onCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
        livePusher?.stopPusher2()
        livePusher?.stopCameraPreview2(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        super.onPause()
    }

    @EVLiveStudioReceiveCustomMessage
    override fun onEVLiveStudioReceiveCustomMessage(json: String) {
        super.onEVLiveStudioReceiveCustomMessage(json)
    }

    /**
     * Stays null until startPush has stored streamerParams.
     */
    override val vid: String? get() = streamerParams?.vid

    fun isPushing2() = livePusher?.isPushing3() ?: false

    fun isRecording() = livePusher?.isAudioMuted() ?: false

    /**
     * 允许嘉宾的请求连线，
     * */
    fun requestMic(name: String,
    successListener:(()->Unit)?=null,
    failListener:((msg:String)->Unit)?=null) {
        // The vid may be null if no stream has been started.
        micModel.chooseUserToLinkMic(streamerParams?.vid,name,successListener,failListener)
    }

    fun micStop(
        successListener:(()->Unit)?=null,
        failListener:((msg:String)->Unit)?=null) {
        // The mic session is identified by the inherited roomId, together with the current vid.
        micModel.micStop(
            vid = vid,
            mid = roomId,
            successListener = successListener,
            failListener = failListener)
    }

    fun setPreview(pusherPreviewView: PusherPreviewView?) {
        // Stores the view in the base class and hands its txCloudVideoView to the pusher; a null
        // view is passed through as null.
        setPreviewView(pusherPreviewView)
        livePusher?.setCameraPreview2(pusherPreviewView?.txCloudVideoView)
    }
}
