/*
 * A floating-window view that plays either a live stream or a recorded video, and switches its
 * video container between normal, PK and movie arrangements. setWindowInfo is the entry point. It
 * stores the URL, vid and movie flag, binds the player to one of two video views, and for live
 * rooms registers this view for studio messages and requests the PK status. It then starts
 * playback through resumePlayback. PK state lives in pkMode and hidePk; the network reply and the
 * PkEventHandler callbacks write it, and updateLayoutForPk applies it. Player events drive the
 * loading spinner and closing, and net-status reports drive movie resizing until release tears
 * everything down.
 */
package com.renrovia.window

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageLooper
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.net.enums.LiveStatus
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.parser.pk.PkCancelPunishEntity
import com.lorvedor.evlivemodule.parser.pk.PkChipReward
import com.lorvedor.evlivemodule.parser.pk.PkGuessEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessPushEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkPunishScoreEntity
import com.lorvedor.evlivemodule.parser.pk.PkToggleMode
import com.brivatix.commen.util.LogHelper
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity
import com.talteren.network.repository.PKRepository
import com.renrovia.window.databinding.ViewFloatWindowBinding
import com.renrovia.window.parser.PkEventAdapter
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLivePlayer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Properties initialise in declaration order, so binding must be inflated before loadingAnimator
 * reads binding.ivLoading. The player exists from construction but is attached to a view only in
 * initPlayer.
 */
class FloatWindowView : ConstraintLayout {

    companion object {
        private val TAG = FloatWindowView::class.java.simpleName
    }

    /**
     * 腾讯云的播放器
     */
    private val player: TXLivePlayer = TXLivePlayer(context)
    /**
     * 腾讯云播放器的Listener
     */
    private var playListener: PlayListener = PlayListener()
    /**
     * viewBinding
     */
    private val binding: ViewFloatWindowBinding = ViewFloatWindowBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Loading动画
     */
    private val loadingAnimator: ObjectAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, -360f).apply {
        // One full counter-clockwise turn (0 to -360 degrees) every 1500 ms at constant speed,
        // repeated until hideLoading cancels it.
        duration = 1500
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
    }
    /**
     * PK事件处理
     */
    private val pkHandler = PkEventHandler()
    /**
     * 主线程的handler
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * 是否隐藏pk状态
     */
    private var hidePk: Boolean = false
    /**
     * pk状态
     */
    private var pkMode: Int? = null
    /**
     * 直播的vid
     */
    private var liveVid: String? = null
    /**
     * PK状态请求的Disposable
     */
    private var pkDisposable: Disposable? = null
    /**
     * 是否为录播
     */
    private var isMovie: Boolean = false
    /**
     * 视频播放链接
     */
    private var playUrl: String? = null
    /**
     * 视频是否已开始播放
     */
    private var playStarted: Boolean = false
    /**
     * 视频宽高
     */
    private var videoWidth: Int = 0
    /**
     * Last size applied in movie mode. Both start at 0, so a first report of 0x0 matches and
     * causes no relayout.
     */
    private var videoHeight: Int = 0

    /**
     * Delegates to the two-argument constructor so the spinner also starts for views created from
     * code.
     */
    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The spinner runs from construction until the player reports the event that calls
        // hideLoading.
        showLoading()
    }

    /**
     * 显示正常布局
     */
    private fun showNormalLayout() {
        // Shows the card and the normal anchor space and hides the PK space, so only one of the
        // two anchors is visible.
        binding.cardView.visibility = View.VISIBLE
        binding.spaceNormal.visibility = View.VISIBLE
        binding.spacePk.visibility = View.GONE

        (binding.clVideoView.layoutParams as? LayoutParams)?.apply {
            topToTop = binding.spaceNormal.id
            bottomToBottom = binding.spaceNormal.id
            startToStart = binding.spaceNormal.id
            endToEnd = binding.spaceNormal.id
        }?.let {
            binding.clVideoView.layoutParams = it
        }

        // Pausing and resuming at once is the same pair used after every relayout and for event
        // 2103.
        player.pause()
        player.resume()
    }

    /**
     * 显示pk布局
     */
    private fun showPkLayout(isHideRemote: Boolean) {
        // Mirrors showNormalLayout but pins the container to spacePk on all four sides.
        binding.cardView.visibility = View.VISIBLE
        binding.spaceNormal.visibility = View.GONE
        binding.spacePk.visibility = View.VISIBLE

        //变PK
        (binding.clVideoView.layoutParams as? LayoutParams)?.apply {
            topToTop = binding.spacePk.id
            bottomToBottom = binding.spacePk.id
            startToStart = binding.spacePk.id
            endToEnd = binding.spacePk.id
        }?.let {
            binding.clVideoView.layoutParams = it
        }

        player.pause()
        player.resume()
    }

    /**
     * 关闭窗口
     */
    private fun finishWindow() {
        // Closing is delegated to the controller's service stop; the player events and the
        // real-time status handler also end the window this way.
        FloatWindowController.stopFloatWindowService()
    }

    /**
     * 隐藏loading
     */
    private fun hideLoading() {
        binding.ivLoading.visibility = View.GONE
        loadingAnimator.cancel()
    }

    /**
     * 显示loading
     */
    private fun showLoading() {
        binding.ivLoading.visibility = View.VISIBLE
        loadingAnimator.start()
    }

    //更新Video的宽高，进行自适应
    private fun updateVideoSize(width: Int?, height: Int?) {
        // Called from onNetStatus with absent values already turned into 0, so the null checks
        // below only matter for direct callers.
        LogHelper.log("onVideoSizeChanged", "onVideoSizeChanged(${width}, ${height})  isMovie = $isMovie")

        width ?: return
        height ?: return
        // In live mode this does nothing; the live layout comes from the PK state instead.
        if (isMovie) {
            binding.cardView.visibility = View.VISIBLE
            binding.spaceNormal.visibility = View.GONE
            binding.spacePk.visibility = View.GONE
            binding.spaceMovie.visibility = View.VISIBLE

            // Rebuilds params only when the size changes, so repeated reports of the same size do
            // not pause and resume the player each time.
            if (videoWidth != width || videoHeight != height) {
                videoWidth = width
                videoHeight = height

                if (height < width) {
                    // Fresh params drop any earlier anchors. Height 0 with the bottom unset lets
                    // dimensionRatio decide the height. For a 1280x720 report the ratio is
                    // "H,1280:720", so the width fills spaceMovie and the height becomes
                    // width*720/1280.
                    val clp = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    clp.topToTop = binding.spaceMovie.id
                    clp.startToStart = binding.spaceMovie.id
                    clp.endToEnd = binding.spaceMovie.id
                    clp.height = 0
                    clp.bottomToBottom = ConstraintSet.UNSET
                    clp.dimensionRatio = "H,${width}:${height}"
                    binding.clVideoView.layoutParams = clp
                    player.pause()
                    player.resume()
                } else {
                    val clp = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    clp.topToTop = binding.spaceMovie.id
                    clp.startToStart = binding.spaceMovie.id
                    clp.endToEnd = binding.spaceMovie.id
                    clp.height = 0
                    clp.bottomToBottom = ConstraintSet.UNSET
                    clp.dimensionRatio = "H,${width}:${height}"
                    binding.clVideoView.layoutParams = clp
                    player.pause()
                    player.resume()
                }
            }
        }
    }

    //刷新PK状态
    private fun refreshPkStatus(vid: String?) {
        // Only fills liveVid when it is still null, so a lookup for another vid cannot replace the
        // window's own studio.
        if (liveVid == null) liveVid = vid
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // can touch views.
        val flowable = PKRepository.getPkStat(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Disposing the previous subscription first means only the newest request can update
        // pkMode and hidePk.
        pkDisposable?.dispose()
        pkDisposable = flowable.subscribeBy(
            onError = {
                it.printStackTrace()
                LogHelper.log(TAG, "获取PK状态异常：$it")
                pkMode = null
                hidePk = false
                updateLayoutForPk()
            },
            onComplete = {},
            onNext = {
                if (it.isSuccess) {
                    LogHelper.log(TAG, "获取PK状态成功：${it.data}")
                    LogHelper.log(TAG, "获取PK状态成功 mode ：${it.data?.mode}")
                    LogHelper.log(TAG, "获取PK状态成功 pk ：${it.data?.pk}")
                    LogHelper.log(TAG, "获取PK状态成功 revenge ：${it.data?.revenge}")
                    // pk is preferred and revenge is the fallback; either being present counts as
                    // an active PK, and its hidePk flag is kept.
                    val pkInfoEntity = it.data?.pk ?: it.data?.revenge

                    if (pkInfoEntity == null) {
                        pkMode = null
                        hidePk = false
                        updateLayoutForPk()
                    } else {
                        // The mode comes from the reply; only the value 0 selects the PK layout in
                        // updateLayoutForPk.
                        pkMode = it.data?.mode
                        hidePk = pkInfoEntity.hidePk
                        updateLayoutForPk()
                    }
                } else {
                    // An unsuccessful reply resets the state the same way as an error.
                    LogHelper.log(TAG, "获取PK状态失败：${it.message}")
                    pkMode = null
                    hidePk = false
                    updateLayoutForPk()
                }
            }
        )
    }

    //更新PK布局
    private fun updateLayoutForPk() {
        // Recorded videos ignore PK state entirely; their layout comes only from updateVideoSize.
        if (!isMovie) {
            // Any other mode, including null, shows the normal layout.
            if (pkMode == 0) {
                showPkLayout(hidePk)
            } else {
                showNormalLayout()
            }
        }
    }

    //初始化播放器
    private fun initPlayer() {
        LogHelper.log(TAG, "initPlayer()")
        // Exactly one of the two video views is visible and bound, chosen by isMovie, which
        // setWindowInfo must set before calling this.
        if (isMovie) {
            binding.txCloudVideoViewMovie.visibility = View.VISIBLE
            binding.txCloudVideoView.visibility = View.GONE

            //使用 videoViewMovie 承载视频画面
            player.setPlayerView(binding.txCloudVideoViewMovie)
        } else {
            binding.txCloudVideoViewMovie.visibility = View.GONE
            binding.txCloudVideoView.visibility = View.VISIBLE

            //使用 videoView 承载视频画面
            player.setPlayerView(binding.txCloudVideoView)
        }
        //设置渲染模式
        player.setRenderMode(0)
        //设置画面事件监听器
        player.setPlayListener(playListener)
    }

    /**
     * 释放
     */
    fun release() {
        // Disposing any pending PK request keeps a late reply from re-laying out a released
        // window.
        pkDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        binding.cardView.visibility = View.GONE
        LogHelper.log(TAG, "release()")

        // Clearing playStarted and playUrl makes resumePlayback return early until setWindowInfo
        // supplies a new URL.
        player.stopPlay(false)
        playStarted = false
        playUrl = null

        //取消直播间消息的业务监听
        liveVid?.let {
            EVLiveStudioMessageLooper.instance.setLoopEnabled(this, it, false)
            LogHelper.log(TAG, "EVLiveStudioMessageMonitor.instance.unregister($this, $it)")
            EVLiveStudioMessageMonitor.instance.unregister(this, it)
            EVLiveStudioMessageLooper.instance.release(it)
        }
    }

    /**
     * 继续
     */
    fun resumePlayback() {
        LogHelper.log(TAG, "resume()  mPlayUrl = $playUrl")
        // Without a URL there is nothing to start or resume.
        if (playUrl == null) return
        // Once started, playback is only resumed and not restarted.
        if (playStarted) {
            LogHelper.log(TAG, "resume() 111")
            player.resume()
        } else {
            LogHelper.log(TAG, "resume() 222")
            // The play type is picked from the URL prefix. "rtmp..." gives live RTMP, "http..."
            // (which also covers https) gives VOD HLS, and anything else falls back to RTMP.
            val type = when {
                playUrl?.startsWith("rtmp") == true -> {
                    TXLivePlayer.PLAY_TYPE_LIVE_RTMP
                }
                playUrl?.startsWith("http") == true -> {
                    TXLivePlayer.PLAY_TYPE_VOD_HLS
                }
                else -> {
                    TXLivePlayer.PLAY_TYPE_LIVE_RTMP
                }
            }
            val result = player.startPlay(playUrl, type)
            // Only a return value of 0 counts as started. Any other result leaves playStarted
            // false, so the next call tries startPlay again.
            playStarted = result == 0
        }
    }

    /**
     * 设置窗口内容
     */
    fun setWindowInfo(vid: String?, url: String?, anchorAvatar: String?, isMovie: Boolean) {
        LogHelper.log(TAG, "setWindowInfo($vid, $url, $anchorAvatar, $isMovie)")
        // The fields are stored before initPlayer, which reads isMovie to choose the video view.
        this@FloatWindowView.playUrl = url
        this@FloatWindowView.isMovie = isMovie
        binding.blurryImageView.setBlurryImage(anchorAvatar)

        // Unlike refreshPkStatus, this always overwrites liveVid, even with null.
        liveVid = vid

        initPlayer()

        //如果是直播
        if (!isMovie) {
            liveVid?.let {
                LogHelper.log(TAG, "EVLiveStudioMessageMonitor.instance.register($this, $it)")
                // Registering this instance lets the monitor deliver the annotated message and
                // real-time callbacks for this vid.
                EVLiveStudioMessageMonitor.instance.register(this, it)

                // The looper starts asynchronously once the studio info arrives; missing vid, host
                // or port fields are passed as empty strings.
                EVLiveStudioManager.getStudioInfo(it) {
                    EVLiveStudioMessageLooper.instance.start(this@FloatWindowView, it.vid?:"", it.hcsIp?:"", it.hcsPort?:"")

                    EVLiveStudioMessageLooper.instance.setLoopEnabled(this, it.vid?:"", true)
                }
            }

            // The PK status is requested only for live rooms.
            refreshPkStatus(vid)
        }

        // Playback begins last, after the view is bound and the listener is set.
        resumePlayback()
    }

    /**
     * 接收直播间透传消息
     */
    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage(json: String) {
        LogHelper.log(TAG, "ReceiveCustomMessage\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogHelper.log(TAG, "ReceiveCustomMessage┃ 悬浮窗 收到透传消息")
        LogHelper.log(TAG, "ReceiveCustomMessage\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogHelper.log(TAG, "ReceiveCustomMessage┃ $json")
        LogHelper.log(TAG, "ReceiveCustomMessage\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")

        // The raw JSON is handed to pkHandler unparsed; of its overrides below, only mode change,
        // start and end alter the layout state.
        pkHandler.handleMessage(json)
    }

    /**
     * 接收直播间实时数据
     */
    @EVLiveStudioRealTimeInfo
    fun onLiveStudioRealTimeInfo(liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        LogHelper.log(TAG, "RealTimeInfo\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogHelper.log(TAG, "RealTimeInfo┃ 悬浮窗 接收直播间实时数据")
        LogHelper.log(TAG, "RealTimeInfo\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogHelper.log(TAG, "RealTimeInfo┃ $liveStudioRealTimeInfo")
        LogHelper.log(TAG, "RealTimeInfo\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")

        // Any status other than LIVING closes the window service.
        if (LiveStatus.LIVING != liveStudioRealTimeInfo.liveStatus) {
            FloatWindowController.stopFloatWindowService()
        }
    }

    /**
     * 设置关闭按钮的点击监听
     */
    fun setCloseListener(listener: (View) -> Unit) {
        // Setting a new listener replaces any earlier one on the close button.
        binding.ivClose.setOnClickListener(listener)
    }

    /**
     * 腾讯云播放器Listener实现
     */
    inner class PlayListener : ITXLivePlayListener {

        /**
         * Only the listed codes act. 2004 hides and 2007 shows the spinner, 2006 and -2301 close
         * the window, 2002 resumes, and 2103 pauses then resumes. Other codes are only logged.
         */
        override fun onPlayEvent(event: Int, param: Bundle?) {
            LogHelper.log(TAG, "onPlayEvent($event, $param)")
            //播放器事件
            when(event) {
                2004-> hideLoading()
                2006->{
                    finishWindow()
                }
                2002->{
                    player.resume()
                }
                2007->{
                    showLoading()
                }
                2103-> {
                    player.pause()
                    player.resume()
                }
                -2301->{
                    finishWindow()
                }

            }
        }

        override fun onNetStatus(status: Bundle?) {
            LogHelper.log(TAG, "onNetStatus($status)")
            val builder = StringBuffer()
            builder.append("CPU使用率：").append(status?.getString("CPU_USAGE")).append("\n")
            // A null bundle gives 0 here, and a missing key also reads as 0 from Bundle.getInt. A
            // 0x0 report therefore matches the initial size and is ignored.
            val videoWidth = status?.getInt("VIDEO_WIDTH") ?:0
            builder.append("视频宽：").append(videoWidth).append("\n")
            val videoHeight = status?.getInt("VIDEO_HEIGHT")?:0
            builder.append("视频高：").append(videoHeight).append("\n")
            builder.append("网络数据接收速度：").append(status?.getInt("NET_SPEED")).append("\n")
            builder.append("视频帧率：").append(status?.getInt("VIDEO_FPS")).append("\n")
            builder.append("视频码率：").append(status?.getInt("VIDEO_BITRATE")).append("\n")
            builder.append("音频码率：").append(status?.getInt("AUDIO_BITRATE")).append("\n")
            builder.append("音频缓冲区：").append(status?.getInt("AUDIO_CACHE")).append("\n")
            builder.append("视频缓冲区：").append(status?.getInt("VIDEO_CACHE")).append("\n")
            builder.append("连接的服务器 IP：").append(status?.getString("SERVER_IP"))
            // The reported size feeds updateVideoSize, which acts only in movie mode.
            updateVideoSize(videoWidth, videoHeight)
        }

    }

    /**
     * PK事件处理类
     */
    private inner class PkEventHandler: PkEventAdapter() {

        /**
         * PK结果
         */
        override fun onPKResult(entity: PkResultEntity?) {
            // This callback and the other log-only ones below leave pkMode, hidePk and the layout
            // untouched.
            LogHelper.log(TAG, "[PK] pk结果 onPKResult($entity)")
        }
        /**
         * PK模式变化
         */
        override fun onPKModeChanged(pkToggleMode: PkToggleMode?) {
            LogHelper.log(TAG, "[PK] pk模式变化 onPKModeChanged($pkToggleMode)")
            // A null entity or null mode becomes 0, so an unknown mode change selects the PK
            // layout for live rooms.
            pkMode = pkToggleMode?.mode ?: 0
            updateLayoutForPk()
        }

        /**
         * pk开始
         */
        override fun onPKStart(pkInfoEntity: PkInfoEntity?) {
            LogHelper.log(TAG, "[PK] 开始 onPKStart($pkInfoEntity)")
            // The state is set at once, but the layout is updated only when the refresh reply
            // arrives, and that reply overwrites pkMode and hidePk with the server's values.
            hidePk = pkInfoEntity?.isHidePk ?: false
            pkMode = 0
            // refreshPkStatus keeps the liveVid set by setWindowInfo, so release() later
            // unregisters the window's own studio.
            refreshPkStatus(pkInfoEntity?.yourVid)
        }

        /**
         * 竞猜结束
         */
        override fun onPKGuessEnd(pkGuessEndEntity: PkGuessEndEntity?) {
            LogHelper.log(TAG, "[PK] 竞猜结束 onPKGuessEnd($pkGuessEndEntity)")
        }

        /**
         * pk结束
         */
        override fun onPKEnd() {
            LogHelper.log(TAG, "[PK] pk结束 onPKEnd()")
            // Clearing both fields returns a live room to the normal layout.
            hidePk = false
            pkMode = null
            updateLayoutForPk()
        }

        /**
         * pk爆奖
         */
        override fun onPKGuessReward(chipReward: PkChipReward?) {
            LogHelper.log(TAG, "[PK] pk爆奖 onPKGuessReward($chipReward)")
        }

        /**
         * 分数变化
         */
        override fun onPKScoreChanged(scoreEntity: PkScoreEntity?) {
            LogHelper.log(TAG, "[PK] 分数变化 onPKScoreChanged($scoreEntity)")
        }

        /**
         * 惩罚分数变化
         */
        override fun onPKPunishScoreChanged(pkPunishScoreEntity: PkPunishScoreEntity?) {
            LogHelper.log(TAG, "[PK] 惩罚分数变化 onPKPunishScoreChanged($pkPunishScoreEntity)")
        }

        /**
         * 取消惩罚
         */
        override fun onPKCancelPunish(pkCancelPunishEntity: PkCancelPunishEntity?) {
            LogHelper.log(TAG, "[PK] pk结果 onPKCancelPunish($pkCancelPunishEntity)")
        }

        /**
         * 竞猜push
         */
        override fun onPKGuessPush(pkGuessPushEntity: PkGuessPushEntity?) {
            LogHelper.log(TAG, "[PK] 竞猜push onPKGuessPush($pkGuessPushEntity)")
        }
    }
}
