/*
 * Declares the contract for a stream pusher: licence setup, target URL, camera preview, starting
 * and stopping the push, camera, torch and microphone controls, and a readable network-status
 * text.
 */
package com.brivatix.live.pusher

import android.content.Context

import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * description: 推流器接口
 */
interface LivePusher {
    /** TXLiveBase#getInstance().setLicence */
    fun init(context: Context)
    fun setRtmpUrl(url: String?)
    fun setCameraPreview2(videoView: TXCloudVideoView?)

    fun startPusher2(): Int
    fun isPushing3(): Boolean

    fun stopCameraPreview2(clearLastFrame: Boolean)
    fun stopPusher2()
    fun release()

    fun switchCamera2()
    fun isFlashLightOn(): Boolean
    fun turnOnFlashLight2(on: Boolean): Boolean

    fun muteLocalAudio2(mute: Boolean)
    fun isAudioMuted(): Boolean

    fun getNetStatus(): String?
}
