/*
 * Plays a live stream inside a ConstraintLayout by driving a single TXLivePlayer, which is created
 * when the view is constructed and rendered into the bound TXCloudVideoView. Callers store a URL
 * with initMediaPlayer, and playback starts only while the active flag is true; the Lifecycle
 * callbacks set that flag and call resume, pause or release. PlayListener turns player callbacks
 * into calls on the registered monitor and listeners. It also records the reported video size,
 * which updateHorizontal and setLayoutHorizontal use to place the video for the current screen
 * orientation.
 */
package com.brivatix.live.watcher.view

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brivatix.live.databinding.EvLiveSdkViewEvMeidaPlayerBinding
import com.brivatix.live.util.DebugLogger
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

private const val LogTag = "EVMediaPlayerView"

/**
 * 播放 rtmp/http/hls/pc直播流. 调用 initMediaPlayer(playUrl, horizontal) 即可开始播放.
 *
 * 播放普通直播流：
 * initMediaPlayer(playUrl, horizontal)
 *
 * -----------------------------------------------
 *
 * 播放连麦观众端画面：
 * 1. 停止播放主播流： mediaPlayerView.pause()
 * 2. 开启观众端连麦播放： mediaPlayerView.setRemoteVideoView(videoView)
 * 3. 停用观众端连麦播放： mediaPlayerView.stopRemoteVideo()
 *
 * 在 activity destroy 时调用 release(). 如果在fragment中， 将 fragment lifecycle 传给 lifecycleOwner
 */
class EVMediaPlayerView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr),
    LifecycleObserver {

    private val binding = EvLiveSdkViewEvMeidaPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set to null by release and never created again, because initPlayer runs only from the init
     * block.
     */
    private var player: TXLivePlayer? = null

    private var playUrl: String? = null

    private var horizontal = false

    private val playListener = PlayListener()

    private var statusMonitor: PlayerStatusMonitor? = null

    private var progressListener: MediaPlayerProgressListener? = null

    private var videoSizeListener: VideoSizeListener? = null

    /**
     * True once startPlay has returned 0; it decides whether resume only unpauses or starts a
     * fresh stream.
     */
    private var playing = false

    /**
     * Mirrors the host's resumed state and is false until ON_RESUME arrives, so a URL given
     * earlier waits until then to play.
     */
    private var active = false

    private var muted = false

    /**
     * Last size reported by onNetStatus, 0 until the first report; setLayoutHorizontal uses it to
     * choose a layout.
     */
    private var videoWidth: Int = 0

    private var videoHeight: Int = 0

    private fun initPlayer() {
        DebugLogger.logError(LogTag, "initPlayer()" + "  this = " + this)
        player = TXLivePlayer(context)
        player?.setPlayerView(binding.txCloudVideoView)
        player?.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
        player?.setPlayListener(playListener)
    }

    fun initMediaPlayer(playUrl: String?, horizontal: Boolean) {
        DebugLogger.logError(
            LogTag,
            "initMediaPlayer($playUrl, $horizontal)" + "   this = " + this
        )
        this.playUrl = playUrl
        this.horizontal = horizontal
        // Applies the layout for the current orientation right away, because
        // onConfigurationChanged fires only on later changes.
        updateHorizontal(resources.configuration.orientation)
        DebugLogger.logError(LogTag, "initMediaPlayer" + "  mPlayUrl = " + playUrl + "  isActive = " + active)
        if (active) {
            resume()
        }
    }

    /**
     * 播放连麦端画面
     */
    fun setRemoteVideoView(txCloudVideoView: TXCloudVideoView) {
        // The main stream is paused, not stopped, so stopRemoteVideo can resume it without
        // reconnecting.
        pause()
        // 连麦观众端播放窗口
        if (binding.flLinkMicRemoteVideo.childCount > 0) binding.flLinkMicRemoteVideo.removeAllViews()
        binding.flLinkMicRemoteVideo.addView(txCloudVideoView)
        binding.flLinkMicRemoteVideo.visibility = View.VISIBLE
    }

    /**
     * 连麦观众端画面
     */
    fun setRemoteVideoView(surfaceView: SurfaceView) {
        pause()
        // 连麦观众端播放窗口
        if (binding.flLinkMicRemoteVideo.childCount > 0) binding.flLinkMicRemoteVideo.removeAllViews()
        binding.flLinkMicRemoteVideo.addView(surfaceView)
        binding.flLinkMicRemoteVideo.visibility = View.VISIBLE
    }

    /**
     * Resumes the main stream and hides the remote video container.
     */
    fun stopRemoteVideo() {
        resume()
        if (binding.flLinkMicRemoteVideo.childCount > 0) binding.flLinkMicRemoteVideo.removeAllViews()
        binding.flLinkMicRemoteVideo.visibility = View.GONE
    }

    /**
     * 设置静音状态
     */
    fun setMute(mute: Boolean) {
        muted = mute
        player?.setMute(mute)
    }

    /**
     * 设置了播放地址后才会开始播放
     */
    fun resume() {
        DebugLogger.logError(LogTag, "resume() " + " mPlayUrl = " + playUrl + "   this = " + this)
        // Without a URL there is nothing to play, which is also the case after release.
        playUrl ?: return
        if (playing) {
            DebugLogger.logError(LogTag, "resume() 111")
            player?.resume()
        } else {
            DebugLogger.logError(LogTag, "resume() 222")
            val playType = if (playUrl!!.startsWith("rtmp")) {
                TXLivePlayer.PLAY_TYPE_LIVE_RTMP
            } else if (playUrl!!.startsWith("http") && playUrl!!.contains(".m3u8")) {
                TXLivePlayer.PLAY_TYPE_VOD_HLS
            } else if (playUrl!!.startsWith("http")) {
                TXLivePlayer.PLAY_TYPE_LIVE_FLV
            } else {
                TXLivePlayer.PLAY_TYPE_LIVE_RTMP
            }
            val result = player?.startPlay(playUrl, playType)
            // A null player or a nonzero result leaves playing false, so the next resume tries
            // startPlay again.
            playing = result != null && result == 0
        }
    }

    fun seek(s: Int) {
        DebugLogger.logError(LogTag, "seek($s)")
        player?.seek(s)
    }

    /**
     * 对应 onPause()
     */
    fun pause() {
        DebugLogger.logError(LogTag, "pause()")
        player?.pause()
    }

    fun release() {
        DebugLogger.logError(
            LogTag,
            "release()" + " mPlayUrl = " + playUrl + " isHorizontalVideo = " + horizontal + "   this = " + this
        )
        // Tears down the player and the video view and drops the URL and the monitor and progress
        // listener, so later resume calls do nothing.
        playing = false
        player?.stopPlay(false)
        player = null
        binding.txCloudVideoView.onDestroy()
        binding.txCloudVideoView.clearLog()
        binding.txCloudVideoView.clearLastFrame(true)
        binding.txCloudVideoView.removeVideoView()
        binding.txCloudVideoView.removeAllViews()
        playUrl = null
        horizontal = false
        statusMonitor = null
        progressListener = null
        System.gc()
    }

    /**
     * 对应 onResume()
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal fun onResume() {
        // Active must be set before resume so that play events arriving during startup are not
        // paused at once.
        setActive(true)
        resume()
    }

    /**
     * 对应 onPause()
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal fun onPause() {
        // Clearing active first also makes PlayListener pause a stream that begins after this
        // point.
        setActive(false)
        this.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        setActive(false)
        release()
    }

    /**
     * 此 activity 当前是否激活
     */
    fun setActive(isActive: Boolean) {
        this.active = isActive
    }

    fun setMediaPlayerStatusMonitor(mediaPlayerStatusMonitor: PlayerStatusMonitor) {
        this.statusMonitor = mediaPlayerStatusMonitor
    }

    fun setMediaPlayerProgressListener(mediaPlayerProgressListener: MediaPlayerProgressListener) {
        this.progressListener = mediaPlayerProgressListener
    }

    fun setVideoSizeChangedListener(listener: VideoSizeListener) {
        this.videoSizeListener = listener
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration is treated as portrait.
        val orientation = newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        DebugLogger.logError(LogTag, "orientation = $orientation")
        updateHorizontal(orientation)
    }

    /**
     * A horizontal stream in portrait sits below guideLineTop and is letterboxed. A non-horizontal
     * stream in portrait fills the screen and is cropped. Landscape always fills the view but
     * keeps the aspect ratio. Other orientation values change nothing.
     */
    private fun updateHorizontal(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (horizontal) {
                    setLayoutHorizontal()
                    player?.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
                } else {
                    setLayoutLand()
                    player?.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                setLayoutLand()
                player?.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
            }
        }
    }

    private fun setLayoutLand() {
        DebugLogger.logError(LogTag, "setFullScreenMode()")
        binding.txCloudVideoView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    private fun setLayoutHorizontal() {
        DebugLogger.logError(LogTag, "setHorizontalScreenMode(${videoWidth}, ${videoHeight})")

        // Taller-than-wide video spans from guideLineTop to the bottom of clRoot. The unknown size
        // 0x0 is not less than 0, so it takes the else branch.
        if (videoWidth < videoHeight) {
            val constraintSet = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                this.topToTop = binding.guideLineTop.id
                this.startToStart = binding.clRoot.id
                this.endToEnd = binding.clRoot.id
                this.bottomToBottom =  binding.clRoot.id
            }
            binding.txCloudVideoView.layoutParams = constraintSet
        } else {
            val constraintSet = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                this.topToTop = binding.guideLineTop.id
                this.startToStart = binding.clRoot.id
                this.endToEnd = binding.clRoot.id
                // The height comes from the ratio. For example, a 1920x1080 stream gives
                // "H,1920:1080", and an unknown size falls back to the 1280:720 ratio.
                if (videoWidth > 0 && videoHeight > 0) {
                    this.height = LayoutParams.MATCH_CONSTRAINT
                    this.bottomToBottom = LayoutParams.UNSET
                    this.dimensionRatio = String.format("H,%s:%s", videoWidth, videoHeight)
                } else {
                    this.height = LayoutParams.MATCH_CONSTRAINT
                    this.bottomToBottom = LayoutParams.UNSET
                    this.dimensionRatio = String.format("H,%s:%s", 1280, 720)
                }
            }
            binding.txCloudVideoView.layoutParams = constraintSet
        }
    }

    /**
     * Re-lays out only for a horizontal stream shown in portrait. A zero width or height undoes
     * the horizontal layout and fills the view.
     */
    private fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        val orientation = resources.configuration.orientation
        if (horizontal && Configuration.ORIENTATION_PORTRAIT == orientation) {
            setLayoutHorizontal()
            if (videoWidth == 0 || videoHeight == 0) {
                setLayoutLand()
            }
        }
    }

    /**
     * 播放回调状态、网络状态监听
     */
    inner class PlayListener : ITXLivePlayListener {
        override fun onNetStatus(param: Bundle?) {
            // Size detection below runs only while a status monitor is set, so the video size
            // listener is never called without one.
            val monitor = statusMonitor
            if (monitor != null) {
                val width = param?.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH) ?: 0
                val height = param?.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT) ?: 0
                val strNetInfo =
                    StringBuffer().append("CPU使用率：").append(param?.getString(TXLiveConstants.NET_STATUS_CPU_USAGE))
                        .append("\n")
                        .append("视频宽：").append(width)
                        .append("\n")
                        .append("视频高：").append(height)
                        .append("\n")
                        .append("网络数据接收速度：").append(param?.getInt(TXLiveConstants.NET_STATUS_NET_SPEED))
                        .append("\n")
                        .append("视频帧率：").append(param?.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS))
                        .append("\n")
                        .append("视频码率：").append(param?.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE))
                        .append("\n")
                        .append("音频码率：").append(param?.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE))
                        .append("\n")
                        .append("音频缓冲区：").append(param?.getInt(TXLiveConstants.NET_STATUS_AUDIO_CACHE))
                        .append("\n")
                        .append("视频缓冲区：").append(param?.getInt(TXLiveConstants.NET_STATUS_VIDEO_CACHE))
                        .append("\n")
                        .append("连接的服务器 IP：").append(param?.getString(TXLiveConstants.NET_STATUS_SERVER_IP)).toString()
                monitor.onNetStatusInfo(strNetInfo)

                // The listener and re-layout fire only when the reported size differs from the
                // stored one. The fields are updated first because setLayoutHorizontal reads them.
                if (videoWidth != width || videoHeight != height) {
                    videoWidth = width
                    videoHeight = height
                    videoSizeListener?.onVideoSizeChanged(width, height)
                    onVideoSizeChanged(width, height)
                }
            }
        }

        override fun onPlayEvent(event: Int, param: Bundle?) {
            DebugLogger.logError(LogTag, "onPlayEvent($event, $param)")
            // Progress values missing from the bundle are reported as 0.
            if (progressListener != null) {
                val duration = param?.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS) ?: 0
                val progress = param?.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS) ?: 0
                val playable = param?.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS) ?: 0
                DebugLogger.logError(
                    LogTag,
                    "视频总长度: $duration  播放进度: $progress  缓冲长度: $playable"
                )
                progressListener?.onProgress(duration, progress, playable)
            }
            when (event) {
                TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {
                    statusMonitor?.onLoading()
                }

                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                    statusMonitor?.onPlayBegin()
                    // A stream that begins while the host is inactive is paused at once, so it
                    // does not play in the background.
                    if (!active) player?.pause()
                }

                TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                    statusMonitor?.onRenderBegin()
                    if (!active) player?.pause()
                    // 渲染首个视频数据包(IDR)
                }

                TXLiveConstants.PLAY_ERR_NET_DISCONNECT -> {
                    statusMonitor?.onPlayError()
                }

                TXLiveConstants.PLAY_EVT_PLAY_END -> {
                    statusMonitor?.onPlayEnd()
                }

                TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN -> {
                    // Unpauses only when the host is active, which undoes the pause applied above.
                    if (active) player?.resume()
                }

                // On a reconnect warning an active player is paused and resumed.
                TXLiveConstants.PLAY_WARNING_RECONNECT -> {
                    if (active) {
                        player?.pause()
                        player?.resume()
                    }
                }
            }
        }
    }

    interface VideoSizeListener {
        fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int)
    }

    interface MediaPlayerProgressListener {
        fun onProgress(duration: Int, progress: Int, playable: Int)
    }

    interface PlayerStatusMonitor {
        fun onRenderBegin()
        fun onPlayBegin()
        fun onPlayEnd()
        fun onPlayError()
        fun onLoading()
        fun onNetStatusInfo(info: String)
    }

    /**
     * Declared last, but Kotlin runs initializers in declaration order, so binding and
     * playListener already exist when initPlayer uses them.
     */
    init {
        initPlayer()
        setMute(false)
    }
}
