/*
 * Wraps a Tencent live player that renders into this view and turns its callbacks into loading,
 * completion and size events for registered listeners. The player is built with this view as its
 * render target and PlayerObserver as its callback. Statistics updates feed updateVideoSize, and
 * play-status changes drive the loading listener and a delayed completion runnable on the main
 * thread. Detaching stops playback and drops the observer, and attaching sets the observer again.
 */
package com.renrovia.window

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.brivatix.commen.util.LogHelper
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView

class FloatWindowMediaPlayerView : TXCloudVideoView {
    companion object

    /**
     * Last known video size. It starts at 720x1280 and falls back to those values whenever
     * statistics report a null dimension.
     */
    private var mVideoWidth = 720
    private var mVideoHeight = 1280
    private var loadingListener: LoadingListener? = null
    private var completeListener: PlayerCompleteListener? = null
    private var videoSizeListener: VideoSizeListener? = null
    /**
     * Declared before player because property initializers run in order, so the apply block below
     * can pass it to setObserver.
     */
    private val observer = PlayerObserver()
    private val player = V2TXLivePlayerImpl(context).apply {
        setRenderView(this@FloatWindowMediaPlayerView)
        setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill)
        setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0)
        setCacheParams(1.0f, 1.0f)
        setObserver(observer)
    }
    /**
     * Uses the main looper so the completion callback runs on the UI thread, whatever thread the
     * observer is called on.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted one second after a Stopped status and cancelled on Loading, Playing or detach, so
     * onComplete fires only when playback stays stopped for that second.
     */
    private val completeRunnable = Runnable { notifyPlayComplete() }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun pausePlayback() {
        player.pauseAudio()
        player.pauseVideo()
    }

    fun resumePlayback() {
        player.resumeAudio()
        player.resumeVideo()
    }

    private fun getScreenWidth(): Int {
        return context.applicationContext.resources.displayMetrics.widthPixels
    }

    /**
     * Called on every statistics update, and the else-if allows at most one pause/resume cycle per
     * call. Example: with 720x1280 stored, a report of 1080x1920 differs in width, so playback
     * pauses and resumes once and 1080x1920 is stored; the same report again changes nothing.
     */
    fun updateVideoSize(width: Int?, height: Int?) {
        // Restart playback whenever the reported video size changes
        if (width == null || mVideoWidth != width) {
            pausePlayback()
            resumePlayback()
        } else if (height == null || mVideoHeight != height) {
            pausePlayback()
            resumePlayback()
        }
        // A null dimension both triggers the pause/resume above and resets the stored value to its
        // default.
        mVideoWidth = width ?: 720
        mVideoHeight = height ?: 1280
    }

    /**
     * 接口
     */
    interface LoadingListener {
        fun showLoading()
        fun hideLoading()
    }

    fun setILoadingListener(loadingListener: LoadingListener) {
        this.loadingListener = loadingListener
    }

    interface PlayerCompleteListener {
        fun onComplete()
    }

    fun setIPlayerCompleteListener(playerCompleteListener: PlayerCompleteListener) {
        this.completeListener = playerCompleteListener
    }

    interface VideoSizeListener {
        fun onVideoSizeChanged(width: Int?, height: Int?)
    }

    fun setIVideoSizeChangedListener(videoSizeChangedListener: VideoSizeListener) {
        this.videoSizeListener = videoSizeChangedListener
    }

    /**
     * An inner class so its callbacks can reach this view's listeners, handler and
     * updateVideoSize; apart from the status and statistics callbacks, they only log.
     */
    inner class PlayerObserver : V2TXLivePlayerObserver() {
        override fun onAudioPlayStatusUpdate(
            player: V2TXLivePlayer?,
            status: V2TXLiveDef.V2TXLivePlayStatus?,
            reason: V2TXLiveDef.V2TXLiveStatusChangeReason?,
            bundle: Bundle?
        ) {
            super.onAudioPlayStatusUpdate(player, status, reason, bundle)
            LogHelper.log(
                "EVPlayerObserver",
                "onAudioPlayStatusUpdate p1 = ${status}  p2 = ${reason}  p3 = ${bundle}"
            )
        }

        override fun onError(player: V2TXLivePlayer?, code: Int, msg: String?, bundle: Bundle?) {
            super.onError(player, code, msg, bundle)
            LogHelper.log("EVPlayerObserver", "onError p1 = ${code}  p2 = ${msg}  p3 = ${bundle}")
        }

        override fun onStatisticsUpdate(
            player: V2TXLivePlayer?,
            statistics: V2TXLiveDef.V2TXLivePlayerStatistics?
        ) {
            super.onStatisticsUpdate(player, statistics)
            LogHelper.log(
                "EVPlayerObserver",
                "onStatisticsUpdate p1 = ${statistics}   p1?.width = ${statistics?.width}  p1?.height = ${statistics?.height}  fps = ${statistics?.fps}"
            )
            // The size is stored before the listener is told, and the listener gets the raw
            // values, which may be null, rather than the 720x1280 fallback.
            updateVideoSize(statistics?.width, statistics?.height)
            videoSizeListener?.onVideoSizeChanged(statistics?.width, statistics?.height)
        }

        override fun onVideoPlayStatusUpdate(
            player: V2TXLivePlayer?,
            status: V2TXLiveDef.V2TXLivePlayStatus?,
            reason: V2TXLiveDef.V2TXLiveStatusChangeReason?,
            bundle: Bundle?
        ) {
            super.onVideoPlayStatusUpdate(player, status, reason, bundle)
            LogHelper.log("EVPlayerObserver", "p1 = ${status}  p2 = ${reason}  p3 = ${bundle}")
            // Matches on ordinal against the enum constants. A null status gives a null ordinal
            // and matches no branch, as do statuses other than these three.
            when (status?.ordinal) {
                V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusLoading.ordinal -> {
                    LogHelper.log(
                        "EVPlayerObserver",
                        "V2TXLivePlayStatusLoading  mILoadingListener = ${loadingListener}"
                    )
                    loadingListener?.showLoading()
                    // Loading again cancels any completion still pending from an earlier Stopped
                    // status.
                    handler.removeCallbacks(completeRunnable)
                }
                V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusPlaying.ordinal -> {
                    LogHelper.log(
                        "EVPlayerObserver",
                        "V2TXLivePlayStatusPlaying  mILoadingListener = ${loadingListener}"
                    )
                    loadingListener?.hideLoading()
                    handler.removeCallbacks(completeRunnable)

                }
                V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusStopped.ordinal -> {
                    LogHelper.log(
                        "EVPlayerObserver",
                        "V2TXLivePlayStatusStopped  mILoadingListener = ${loadingListener}"
                    )
                    loadingListener?.hideLoading()
                    // Repeated Stopped statuses post the runnable again without removing earlier
                    // posts, so each post can call onComplete.
                    handler.postDelayed(completeRunnable, 1000)
                }
            }
        }

        override fun onWarning(player: V2TXLivePlayer?, code: Int, msg: String?, bundle: Bundle?) {
            super.onWarning(player, code, msg, bundle)
            LogHelper.log("EVPlayerObserver", "onWarning p1 = ${code}  p2 = ${msg}  p3 = ${bundle}")
        }
    }

    private fun notifyPlayComplete() {
        completeListener?.onComplete()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the observer cleared in onDetachedFromWindow so a reattached view gets
        // callbacks again; playback is not restarted here.
        player.setObserver(observer)
    }

    override fun onDetachedFromWindow() {
        // The pending completion is removed first so onComplete cannot fire for a view that has
        // left the window.
        handler.removeCallbacks(completeRunnable)
        player.stopPlay()
        player.setObserver(null)
        super.onDetachedFromWindow()
    }


}
