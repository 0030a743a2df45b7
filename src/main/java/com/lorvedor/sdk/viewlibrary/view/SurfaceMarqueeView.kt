/*
 * A SurfaceView that holds marquee text settings and measures text for drawing. The constructor
 * reads color, size, repeat, start point, direction and speed from the SurfaceMarqueeView2 styled
 * attributes. It registers the view as its own SurfaceHolder callback, on a transparent surface
 * placed above the window. setTet hands text to applyText, which configures the shared textPaint
 * and stores the text's width and height plus displayWidth.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager

import com.lorvedor.sdk.viewlibrary.R

/**
 * 利用surfaceview 实现跑马灯
 */
class SurfaceMarqueeView : SurfaceView, SurfaceHolder.Callback {
    companion object {
        /**
         * Reads the fixed initialSpeed of 100 from a given instance; the field is private, so the
         * companion is the only route to it.
         */
        fun getInitialSpeed(view: SurfaceMarqueeView): Int = view.initialSpeed
    }

    private val initialSpeed = 100
    /**
     * Lazy, so the paint is created on the first applyText. applyText then sets size, color,
     * stroke and fake bold on each call.
     */
    private val textPaint by lazy {
        TextPaint().apply {
            this.flags = Paint.ANTI_ALIAS_FLAG
            this.textAlign = Paint.Align.LEFT
        }
    }
    /**
     * Bound to the main looper, so any message sent to it runs on the UI thread.
     */
    private val handler = MarqueeHandler(Looper.getMainLooper())

    //文本
    private var text: String? = null

    //字体颜色
    private var textColor = Color.RED

    //text 高度
    private var textHeight = 0

    //text 宽度
    private var textWidth = 0

    //是否重复
    private var marqueeIsRepeat = false

    //起点
    private var marqueeStartPoint: Int = 0

    //字体 大小
    private var textSize = 100

    //移动方向
    private var marqueeDirection: Int = 0

    //移动速度
    private var marqueeSpeed: Int = 0

    //view显示的宽度
    private var displayWidth: Int = 0

    var onMarqueeListener: MarqueeListener? = null

    // never assigned, so the checks on it below never pass
    private var marqueeThread: MarqueeThread? = null
    private var surfaceHolder: SurfaceHolder? = null

    /**
     * context!! throws on a null context. The finally block recycles the TypedArray even if a read
     * throws. Missing attributes fall back to red, 48 px, no repeat, start point 0, direction 0
     * and speed 20. The initial textSize of 100 is therefore always replaced.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.SurfaceMarqueeView2)
        try {
            textColor = typedArray.getColor(
                R.styleable.SurfaceMarqueeView2_marqueeTextColor,
                Color.RED
            )
            textSize = typedArray.getDimension(R.styleable.SurfaceMarqueeView2_marqueeTextSize, 48f)
                .toInt()
            marqueeIsRepeat = typedArray.getBoolean(R.styleable.SurfaceMarqueeView2_marqueeIsRepeat, false)
            marqueeStartPoint = typedArray.getInt(R.styleable.SurfaceMarqueeView2_marqueeStartPoint2, 0)
            marqueeDirection = typedArray.getInt(R.styleable.SurfaceMarqueeView2_marqueeDirection2, 0)
            marqueeSpeed = typedArray.getInt(R.styleable.SurfaceMarqueeView2_marqueeSpeed, 20)
        } finally {
            typedArray.recycle()
        }
        surfaceHolder = holder
        surfaceHolder!!.addCallback(this)
        // A TRANSPARENT format together with setZOrderOnTop(true) puts the surface above its
        // window, so the undrawn parts let the content behind show through.
        surfaceHolder!!.setFormat(PixelFormat.TRANSPARENT)
        setZOrderOnTop(true)
    }

    inner class MarqueeThread : Thread()

    private inner class MarqueeHandler internal constructor(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {

        }
    }

    /**
     * An empty msg sets the width and height to 0 and leaves displayWidth as it was. textHeight
     * uses fontMetrics.bottom, the extent below the baseline, not the full line height. If
     * marqueeStartPoint is not 0, displayWidth is the screen width minus the horizontal padding.
     * For example, 1080 with 16 + 16 padding gives 1048.
     */
    private fun applyText(msg: String) {
        text = msg
        textPaint.textSize = textSize.toFloat()
        textPaint.color = textColor
        textPaint.strokeWidth = 0.5f
        textPaint.isFakeBoldText = true
        if (TextUtils.isEmpty(text)) {
            textWidth = 0
            textHeight = 0
        } else {
            textWidth = textPaint.measureText(text).toInt()
            textHeight = textPaint.fontMetrics.bottom.toInt()
            val wm = this.context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val width = wm.defaultDisplay.width
            displayWidth = when (marqueeStartPoint) {
                0 -> 0
                else -> width - paddingLeft - paddingRight
            }
        }
    }

    fun stopMarquee() {

        if (marqueeThread != null) {
            throw NullPointerException()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Replaces the holder kept by the constructor with the one passed to the callback.
        this.surfaceHolder = holder
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (marqueeThread != null) {
            throw NullPointerException()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        if (marqueeThread != null) {
            throw NullPointerException()
        }
    }

    /**
     * Public entry point for new text; the text is measured at once, on the calling thread.
     */
    fun setTet(msg: String) {
        applyText(msg)
    }

    interface MarqueeListener {
        fun onMarqueeFinish()
    }
}
