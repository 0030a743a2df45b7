/*
 * Plays an SVGA animation from a local file. playSvga decodes the file with the shared parser,
 * sets the result as the view's drawable and starts it, looping count times. One listener, set
 * through setAnimationPlayListener, hears onStart after a successful decode. It hears onFinished
 * both when the animation ends and when decoding fails, so a caller can get onFinished without any
 * onStart.
 */
package com.brivatix.resources.view

import android.content.Context
import android.util.AttributeSet
import com.brivatix.common.util.LogUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import java.io.File
import java.io.FileInputStream

class LocalSVGAPlayerView : SVGAImageView {

    companion object {
        private val LOG_TAG = LocalSVGAPlayerView::class.java.simpleName
    }

    private val parser: SVGAParser
    /**
     * Null until setAnimationPlayListener is called; until then start, finish and decode errors
     * are not reported to anyone.
     */
    private var animationPlayListener: AnimationPlayListener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        //资源初始化
        parser = SVGAParser.shareParser()
        SVGAParser.shareParser().init(context) //此处对解析器进行初始化

        setFillMode(FillMode.Clear)

        // 设置动画回掉
        setCallback(object : SVGACallback {
            override fun onFinished() {
                // Only onFinished is forwarded; the frame and pause callbacks are ignored.
                animationPlayListener?.onFinished()
            }

            override fun onStep(frame: Int, percentage: Double) {}

            override fun onPause() {}
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onAnimationEnd() {
        super.onAnimationEnd()
    }

    override fun onAnimationStart() {
        super.onAnimationStart()
    }

    fun setAnimationPlayListener(listener: AnimationPlayListener) {
        animationPlayListener = listener
    }

    /**
     * svga播放加载回调
     */
    interface AnimationPlayListener {
        fun onStart()
        fun onFinished()
    }

    fun playSvga(svgaFile: File, count: Int) {
        LogUtils.log(LOG_TAG, "播放SVGA：${svgaFile.absolutePath}")
        // loops is set before decoding, so the startAnimation call in onComplete already uses this
        // count.
        loops = count
        val fis = FileInputStream(svgaFile)
        parser.decodeFromInputStream(fis, svgaFile.absolutePath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                setImageDrawable(drawable)
                startAnimation()
                // onStart fires only after the drawable is set and the animation started, never
                // before.
                animationPlayListener?.onStart()
            }

            override fun onError() {
                animationPlayListener?.onFinished()
                LogUtils.log(LOG_TAG, "播放异常")
            }
        }, true, null, svgaFile.name)
    }
}
