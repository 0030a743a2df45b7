/*
 * Holds a TXCloudVideoView that callers obtain through tXCloudVideoView and attach a player to,
 * and lays it out by screen mode. FULL fills the parent. HORIZONTAL places it below guideLineTop,
 * and because setScreenMode passes no video size, it always spans down to guideLineBottom.
 */
package com.brivatix.live.watcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.live.databinding.EvLiveSdkViewLiveStudioWatcherBinding
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 旧的播放器，已由 [EVMediaPlayerView] 替代.
 */
@Deprecated("use EVMediaPlayerView")
class LiveStudioWatcherView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private val binding = EvLiveSdkViewLiveStudioWatcherBinding.inflate(LayoutInflater.from(context), this, true)

    private var displayMode: Int? = 1

    private fun applyFullLayout() {
        binding.txCloudVideoView.layoutParams =  LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    /**
     * With a size, the height follows the aspect ratio, for example "H,1920:1080". Without one,
     * the view is pinned between the two guidelines.
     */
    private fun applyHorizontalLayout(videoWidth: Int? = null, videoHeight: Int? = null) {
        val constraintSet = LayoutParams(
            LayoutParams.MATCH_CONSTRAINT,
            LayoutParams.MATCH_CONSTRAINT
        ).apply {
            this.topToTop = binding.guideLineTop.id
            this.startToStart = binding.clRoot.id
            this.endToEnd = binding.clRoot.id
            if (videoWidth != null && videoHeight != null) {
                this.dimensionRatio = String.format("H,%s:%s", videoWidth, videoHeight)
            } else {
                this.bottomToBottom = binding.guideLineBottom.id
            }
        }
        binding.txCloudVideoView.layoutParams = constraintSet
    }

    enum class ScreenMode {
        FULL, HORIZONTAL
    }

    private var screenMode: ScreenMode? = null

    val tXCloudVideoView: TXCloudVideoView
        get() = binding.txCloudVideoView

    /**
     * Stores the mode and makes the video view visible before applying that mode's layout.
     */
    fun setScreenMode(screenMode: ScreenMode) {
        this.screenMode = screenMode
        binding.txCloudVideoView.visibility = View.VISIBLE
        when (screenMode) {
            ScreenMode.FULL -> {
                binding.txCloudVideoView.visibility = View.VISIBLE
                applyFullLayout()
            }
            ScreenMode.HORIZONTAL -> {
                binding.txCloudVideoView.visibility = View.VISIBLE
                applyHorizontalLayout()
            }
        }
    }
}
