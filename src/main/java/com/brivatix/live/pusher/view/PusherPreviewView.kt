package com.brivatix.live.pusher.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * The anchor's camera preview: a video view the pusher renders into. In a live it fills the view;
 * in link-mic and PK the preview keeps the left half, the other side being shown beside it.
 */
class PusherPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class PreviewMode { LIVE, MIC, PK }

    val txCloudVideoView = TXCloudVideoView(context)

    var previewMode = PreviewMode.LIVE
        private set

    init {
        addView(txCloudVideoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getTXCloudVideoView(): TXCloudVideoView = txCloudVideoView

    fun setPreviewMode(mode: PreviewMode) {
        previewMode = mode
        val params = txCloudVideoView.layoutParams as LayoutParams
        params.width = if (mode == PreviewMode.LIVE || width == 0) LayoutParams.MATCH_PARENT else width / 2
        txCloudVideoView.layoutParams = params
    }
}
