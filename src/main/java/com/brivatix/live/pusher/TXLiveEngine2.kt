/*
 * Drives a V2TXLivePusher in RTMP mode as a lazily created singleton that holds its own copies of
 * push, mute and torch state. init sets the licence and configures encoding, capture and the
 * beauty observer, and setRtmpUrl stores the URL that startPusher2 later trims and pushes to. When
 * onPushEvent receives one of its listed failure events, it clears isStreamPushing and starts a
 * timed retry loop that calls startPusher2. onNetStatus turns each status Bundle into the text
 * that getNetStatus returns.
 */
package com.brivatix.live.pusher

import android.content.Context
import android.os.Bundle

import com.brivatix.resources.AppContextHolder
import com.brivatix.live.beauty.CustomV2TXLivePusherObserver
import com.brivatix.live.util.DebugLogger
import com.brivatix.live.util.MetaDataReader
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePusher
import com.tencent.live2.impl.V2TXLivePusherImpl
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.ui.TXCloudVideoView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

/**
 * description:v2接口
 */
class TXLiveEngine2 private constructor() : LivePusher, ITXLivePushListener {
    /**
     * Both values go to setLicence in init, licenceKey as the second argument and licenceUrl as
     * the third.
     */
    private val licenceKey = MetaDataReader.tencentLiveLicence
    private val licenceUrl = MetaDataReader.tencentLiveKey

    private val applicationContext: Context by lazy { AppContextHolder.getContext() }

    private val beauty: CustomV2TXLivePusherObserver by lazy { CustomV2TXLivePusherObserver() }

    /**
     * Built during construction, so the lazy applicationContext resolves when instance is first
     * read, and AppContextHolder must already hold a context by then.
     */
    private val pusher: V2TXLivePusher = V2TXLivePusherImpl(applicationContext, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP)

    /**
     * Holds the single retry-loop subscription, because startLooper disposes any earlier one
     * before it stores a new one.
     */
    private var disposable: Disposable? = null
    private var rtmpUrl: String? = null

    /**
     * Set to true only by event 1002 in onPushEvent; a zero result from startPusher2 leaves it
     * unchanged.
     */
    private var isStreamPushing: Boolean = false
    private var isAudioMuted: Boolean = false
    private var isFlashLightOn: Boolean = false
    private var statusMessage: String? = null
    private var netStatus: String? = null

    /**
     * Clears statusMessage and applies a fixed setup: torch and autofocus off, 1280x720 encoding,
     * no rotation, auto mirror, custom capture, ear monitoring, and Texture2D custom processing
     * through the beauty observer.
     */
    override fun init(context: Context) {
        DebugLogger.logError(TAG, "init($context)")
        TXLiveBase.getInstance().setLicence(context, licenceKey, licenceUrl)
        this.statusMessage = null
        pusher.deviceManager.enableCameraTorch(false)
        pusher.deviceManager.enableCameraAutoFocus(false)
        val param = V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720)
        pusher.setVideoQuality(param)
        pusher.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0)
        pusher.setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto)
        pusher.enableCustomVideoCapture(true)
        pusher.audioEffectManager.enableVoiceEarMonitor(true)
        pusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture)
        pusher.setObserver(beauty)
    }

    override fun setRtmpUrl(url: String?) {
        DebugLogger.logError(TAG, "setRtmpURL($url)")
        rtmpUrl = url
    }

    /**
     * Attaches the render view first and then starts the camera with true as its argument.
     */
    override fun setCameraPreview2(videoView: TXCloudVideoView?) {
        DebugLogger.logError(TAG, "setCameraPreview($videoView)")
        pusher.setRenderView(videoView)
        pusher.startCamera(true)
    }

    /**
     * Returns the SDK code unchanged. For example, -5 sets statusMessage to "license 校验失败，错误码：-5",
     * any other non-zero code records a generic failure, and 0 starts the microphone and ends the
     * retry loop.
     */
    override fun startPusher2(): Int {
        DebugLogger.logError(TAG, "startPusher()")
        DebugLogger.logError(TAG, "startPusher  mRtmpURL = " + this.rtmpUrl)
        val result = pusher.startPush(this.rtmpUrl?.trim())
        if (result == -5) {
            DebugLogger.logError(TAG, "startRTMPPush: license 校验失败")
            this.statusMessage = "license 校验失败，错误码：$result"
            isStreamPushing = false
        } else if (result != 0) {
            DebugLogger.logError(TAG, "startRTMPPush: 推流失败，错误码：$result")
            this.statusMessage = "推流失败，错误码：$result"
            isStreamPushing = false
        } else {
            DebugLogger.logError(TAG, "startRTMPPush: license 校验成功")
            pusher.startMicrophone()
            stopLooper()
        }
        return result
    }

    override fun isPushing3(): Boolean {
        DebugLogger.logError(TAG, "isPushing()")
        return isStreamPushing
    }

    /**
     * clearLastFrame appears only in the log line; the call made is stopScreenCapture.
     */
    override fun stopCameraPreview2(clearLastFrame: Boolean) {
        DebugLogger.logError(TAG, "stopCameraPreview($clearLastFrame)")
        pusher.stopScreenCapture()
    }

    override fun stopPusher2() {
        DebugLogger.logError(TAG, "stopPusher()")
        // The loop is disposed before stopPush so that a pending tick cannot call startPusher2
        // again after the stop.
        stopLooper()
        pusher.stopPush()
        isStreamPushing = false
    }

    override fun release() {
        DebugLogger.logError(TAG, "release()")
        pusher.stopScreenCapture()
        // stopPush runs only when the SDK's isPushing() returns 1; the retry loop and the cached
        // flags stay as they are.
        if (1 == pusher.isPushing()) {
            pusher.stopPush()
        }
    }

    override fun switchCamera2() {
        DebugLogger.logError(TAG, "switchCamera()")
        // Passes the opposite of the current isFrontCamera value, then resets the cached torch
        // flag to off.
        pusher.deviceManager.switchCamera(!pusher.deviceManager.isFrontCamera)
        this.isFlashLightOn = false
    }

    override fun isFlashLightOn() = isFlashLightOn

    override fun turnOnFlashLight2(on: Boolean): Boolean {
        DebugLogger.logError(TAG, "turnOnFlashLight($on)")
        var result = pusher.deviceManager.enableCameraTorch(on)
        // Turning on stores result itself, and turning off stores !result. For example,
        // turnOnFlashLight2(false) returning true leaves the flag false, but returning false
        // leaves it true.
        this.isFlashLightOn = if (on) result else !result
        return result
    }

    override fun muteLocalAudio2(mute: Boolean) {
        DebugLogger.logError(TAG, "muteLocalAudio($mute)")
        this.isAudioMuted = mute
        if (isAudioMuted) {
            pusher.stopMicrophone()
        } else {
            pusher.startMicrophone()
        }
    }

    override fun isAudioMuted() = isAudioMuted

    override fun getNetStatus() = netStatus

    // ITXLivePushListener
    override fun onPushEvent(event: Int, param: Bundle?) {
        DebugLogger.logError(TAG, "onPushEvent($event, $param)")
        // Events -1307, 3001 and 3005 mark the push as stopped and start retrying, 1002 marks it
        // as running and ends the loop, and any other event changes nothing.
        when (event) {
            -1307, 3001, 3005 -> {
                isStreamPushing = false
                startLooper()
            }
            1002 -> {
                isStreamPushing = true
                this.statusMessage = "开始推流"
                stopLooper()
            }
        }
    }

    // Retries pushing every 5 seconds (after 2 seconds) until the stream is pushing again
    private fun startLooper() {
        stopLooper()
        // The first tick comes after 2 seconds and later ticks every 5 seconds, with no practical
        // limit and on the main thread. Errors and completion are ignored.
        val observable = Observable.interval(2L, 5, TimeUnit.SECONDS)
                .take(Long.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
        disposable = observable.subscribeBy({ }, { }) {
            DebugLogger.logError(TAG,
                    "mTXLivePusher.isPushing = " + pusher.isPushing() +
                            "   isStreamPushing = " + isStreamPushing)
            // A tick that gets a 0 from startPusher2 disposes this loop through stopLooper, while
            // a failing start keeps the loop running.
            if (!isStreamPushing) {
                startPusher2()
            }
        }
    }

    private fun stopLooper() {
        // Disposes only when a subscription exists and is still live, so repeated calls do
        // nothing.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    override fun onNetStatus(param: Bundle?) {
        DebugLogger.logError(TAG, "onNetStatus($param)")
        val builder = StringBuffer()
        builder.append("状态:$statusMessage\n")
        builder.append("推流状态:${isPushing3()}\n")
        builder.append("麦克风静音:${isAudioMuted()}\n")
        builder.append("CPU使用率:${param?.getString("CPU_USAGE")}\n")
        // The ?: 0 fallback applies only when param is null; the other numeric fields then print
        // "null".
        builder.append("视频宽x高:${param?.getInt("VIDEO_WIDTH") ?: 0} x ${param?.getInt("VIDEO_HEIGHT") ?: 0}\n")
        builder.append("网络数据接收速度:${param?.getInt("NET_SPEED")}\n")
        builder.append("视频帧率:${param?.getInt("VIDEO_FPS")}\t┃\t")
        builder.append("视频码率:${param?.getInt("VIDEO_BITRATE")}\t┃\t")
        builder.append("音频码率:${param?.getInt("AUDIO_BITRATE")}\n")
        builder.append("音频缓冲区:${param?.getInt("AUDIO_CACHE")}\t┃\t")
        builder.append("视频缓冲区：${param?.getInt("VIDEO_CACHE")}\n")
        builder.append("连接的服务器IP:${param?.getString("SERVER_IP")}")
        netStatus = builder.toString()
    }

    companion object {
        private val TAG = TXLiveEngine2::class.java.simpleName

        /**
         * Kotlin's default synchronized lazy creates a single instance, which LivePusherFactory
         * returns.
         */
        val instance by lazy { TXLiveEngine2() }
    }
}
