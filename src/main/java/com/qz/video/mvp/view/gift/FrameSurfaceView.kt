/*
 * Plays a frame-by-frame animation by decoding a list of image files one at a time and drawing
 * each onto a transparent surface ordered on top of other views. play stores the files, repeat
 * count and frame delay, reads the first image's size, computes the target rectangle, then posts a
 * runnable to a background handler thread owned by the view. That runnable draws a frame, advances
 * the index and reposts itself until the list ends, then loops, stops early when isComeBigBrother
 * is set, or clears and finishes, reporting each step to the CompletionListener. The frame index,
 * pass counts and started flag are shared between the calling thread and that worker thread.
 * release ends playback for good by quitting the thread and recycling the reused bitmap.
 */
package com.qz.video.mvp.view.gift

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.brivatix.common.util.LogUtils

class FrameSurfaceView : SurfaceView, SurfaceHolder.Callback {
    /**
     * Ordered frame files; stays null until play gets a non-empty list, and release sets it back
     * to null.
     */
    private var filePaths: ArrayList<String>? = null

    //当前绘制的帧
    @Volatile
    var currentFrameIndex: Int = 0
        private set
    /**
     * Last decoded frame, also handed to decodeOptions.inBitmap so the next decode can reuse its
     * memory.
     */
    private var frameBitmap: Bitmap? = null
    private var viewWidth: Int = 0
    var onCompletionsListener: CompletionListener? = null
    private var viewHeight: Int = 0
    private var relativeWidth: Int = 0

    //当前播放动画的礼物id
    @Volatile
    var giftId = 0
    //本次动画已经播放的次数
    @Volatile
    var alreadyShowTime = 0

    //是否已是大佬来了，需要终止动画
    @Volatile
    var isComeBigBrother: Boolean = false

    //目标绘制区域
    private val drawRect = Rect()
    //图片的大小
    private val imageBounds = Rect()
    private val paint = Paint()
    /**
     * Shared by every frame decode; init makes results mutable and unscaled, and bitmap reuse
     * through inBitmap needs a mutable bitmap.
     */
    private val decodeOptions = BitmapFactory.Options()
    /**
     * SRC replaces destination pixels, alpha included, instead of blending the frame over what is
     * already there.
     */
    private val srcXfermode =
        PorterDuffXfermode(PorterDuff.Mode.SRC)
    private val clearXfermode =
        PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    //绘制的图片比例高/宽
    private var aspectRatio: Double = 1.0
    /**
     * A value of 1 makes updateDrawRect fit the frame to the view height; any other value fits it
     * to the view width.
     */
    private var relativeHeight: Int = 1
    private var frameRate: Int = 1

    @Volatile
    var frameRateTime: Long = 10
    @Volatile
    var shouldShowTime = 1

    private var frameThread: HandlerThread? = null
    private var frameHandler: Handler? = null


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each instance starts its own worker thread here, and it keeps running until release quits
     * it.
     */
    init {
        holder.addCallback(this)
        // A translucent format on top of the window lets transparent parts of a frame show the
        // views beneath.
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
        decodeOptions.inMutable = true
        decodeOptions.inDensity = 0
        decodeOptions.inScaled = false
        keepScreenOn = true
        frameThread = HandlerThread("FrameSurfaceViewThread")
        frameThread?.start()
        frameHandler = Handler(frameThread!!.looper)
    }

    /**
     * Wipes the whole surface to transparent; run calls it on the worker thread once the last pass
     * ends.
     */
    private fun clearCanvas() {
        val canvas = holder.lockCanvas()
        if (canvas != null) {
            paint.xfermode = clearXfermode
            canvas.drawPaint(paint)
        } else {
            LogUtils.d("ssss","canvas==null")
        }
        try {
            // An IllegalStateException from posting is caught and printed, so callers continue.
            holder.unlockCanvasAndPost(canvas)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Sets a destination rectangle anchored to the view's bottom edge. Portrait 1080x1920,
     * aspectRatio 1.5, relativeHeight 1: h = 1280 > 1080 gives dp = 100 and rect (-100, 0, 1180,
     * 1920), cropped equally left and right. With another relativeHeight: h2 = 1620, rect (0, 300,
     * 1080, 1920). Landscape 1920x1080, relativeHeight 1: dp = (1920 - 720) / 2 = 600, rect (600,
     * 0, 1320, 1080).
     */
    private fun updateDrawRect() {
        val viewHeight = viewHeight
        val viewWidth = viewWidth
        if (viewHeight > viewWidth) {
            var dp = 0
            val h2: Int
            val h: Int
            if (relativeHeight == 1) {
                h = (viewHeight / aspectRatio).toInt()
                if (h > viewWidth) {
                    dp = (h - viewWidth) / 2//适配画面
                }
                h2 = viewHeight
            } else {
                h2 = (viewWidth * aspectRatio).toInt()
            }
            drawRect.set(-dp, viewHeight - h2, viewWidth + dp, viewHeight)

        } else {
            val dp: Int
            val h:Int
            if (relativeHeight == 1) {
                dp = (viewWidth - (viewHeight / aspectRatio).toInt()) / 2
                h = viewHeight
            } else {
                dp = 0
                h = (viewWidth * aspectRatio).toInt()
            }
            drawRect.set(dp, viewHeight - h, viewWidth - dp, viewHeight)
        }

    }


    @Volatile
    private var started = false

    /**
     * Lets callers reset the started flag directly, which controls whether startAnimation posts a
     * new runnable.
     */
    fun setStart(start: Boolean) {
        started = start
    }

    /**
     * While started is true this returns early, so a new play call only swaps the files, bounds
     * and delay that the running loop reads next.
     */
    private fun startAnimation() {
        if (started) {
            LogUtils.d("ssss","isStart 已经开始")
            return
        }
        started = true
        currentFrameIndex = 0
        alreadyShowTime = 0
        frameHandler?.post(FrameRunnable())

    }

    /**
     * A single instance reposts itself for every frame and every pass.
     */
    inner class FrameRunnable() : Runnable {

        private fun drawFrame(canvas: Canvas) {
            paint.xfermode = clearXfermode
            canvas.drawPaint(paint)
            paint.xfermode = srcXfermode

            // Fires at the start of each pass, passing the number of passes already completed.
            if (currentFrameIndex == 0) {
                onCompletionsListener?.onStart(alreadyShowTime)
            }


            val filePath = filePaths
            if ((filePath?.size ?: 0) > currentFrameIndex) {
                frameBitmap = BitmapFactory.decodeFile(filePath!![currentFrameIndex], decodeOptions)
                // The freshly decoded frame becomes the reuse target for the next decode.
                decodeOptions.inBitmap = frameBitmap
                if (frameBitmap != null) {
                    // Scales the whole source, sized from the first file in play, into drawRect.
                    canvas.drawBitmap(frameBitmap!!, imageBounds, drawRect, paint)
                } else {
                    LogUtils.d("ssss", "${giftId} ${currentFrameIndex} frameBitmap is null")
                }
            } else {
                LogUtils.d("ssss", "filePath != null && filePath?.size ?: 0 > bitmapIndex")
            }
        }

        override fun run() {
            try {
                val canvas = holder.lockCanvas()
                if (canvas != null) {
                    drawFrame(canvas)
                } else {
                    LogUtils.d("ssss", "FrameRunnable canvas==null")
                }

                try {
                    holder.unlockCanvasAndPost(canvas)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

                // The index advances even when no canvas was available, so that frame is skipped
                // rather than retried.
                currentFrameIndex += 1
                val filePath = filePaths
                if ((filePath?.size ?: 0) > currentFrameIndex) {
                    frameHandler?.postDelayed(this, frameRateTime)
                } else {
                    // A pass has ended. With shouldShowTime 3, passes 1 and 2 loop back to frame
                    // 0, and pass 3 takes the finish branch.
                    alreadyShowTime += 1
                    onCompletionsListener?.onFrameShown(alreadyShowTime)
                    if (shouldShowTime > alreadyShowTime) {
                        // Interruption is only checked between passes; it reports the remaining
                        // passes (e.g. 3 - 1 = 2) and leaves the last frame on screen.
                        if (isComeBigBrother) {
                            isComeBigBrother = false
                            started= false
                            onCompletionsListener?.onInterrupted(giftId, shouldShowTime - alreadyShowTime)
                        } else {
                            currentFrameIndex = 0
                            frameHandler?.postDelayed(this, frameRateTime)
                        }
                    } else {
                        clearCanvas()
                        isComeBigBrother = false
                        started= false
                        onCompletionsListener?.onFinished()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                started = false
                onCompletionsListener?.onFinished()
                LogUtils.d("ssss","Runnable 抛出异常 ")
            }
        }
    }

    /**
     * Caches the laid-out size and recomputes the rectangle, because layout may happen before or
     * after play.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewHeight = height
        viewWidth = width

        updateDrawRect()
    }

    /**
     * number is the pass count. An empty or null list reports finished at once without touching
     * started.
     */
    fun play(
        filePath: ArrayList<String>?,
        aspectRatio: Double,
        relativeWidth: Int,
        relativeHeight: Int,
        frameRate: Int,
        number: Int,
        giftId: Int
    ) {
        shouldShowTime = number
        this.giftId = giftId
        if (filePath == null || filePath.size <= 0) {
            onCompletionsListener?.onFinished()
            return
        }
        filePaths = filePath
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // inJustDecodeBounds reads only the size, which then serves as the source bounds for every
        // frame.
        BitmapFactory.decodeFile(filePath[0], options)
        imageBounds.set(0, 0, options.outWidth, options.outHeight)
        // Rates below 15 are treated as 15, then 25 ms is subtracted with a floor of 0: 25 fps
        // gives 40 - 25 = 15 ms, 15 fps gives 66 - 25 = 41 ms, 60 fps gives 16 - 25, clamped to 0.
        frameRateTime = if (frameRate < 15) {
            1000 / 15
        } else {
            1000 / frameRate
        }.toLong()
        frameRateTime -= 25
        if (frameRateTime < 0) {
            frameRateTime = 0
        }
        LogUtils.d("ssss", "frameRateTime=$frameRateTime   number=$number")
        this.aspectRatio = aspectRatio
        this.relativeWidth = relativeWidth
        this.relativeHeight = relativeHeight
        this.frameRate = frameRate
        updateDrawRect()
        startAnimation()

    }

    /**
     * Reapplies the translucent, on-top setup each time a surface is created.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    interface CompletionListener {

        fun onStart(alreadyShowTime: Int)

        fun onFrameShown(alreadyShowTime: Int)

        fun onFinished()

        /**
         * 动画播放被中断
         */
        fun onInterrupted(giftId: Int, leftDuration: Int)
    }

    /**
     * Drops pending frames and callbacks; after this frameHandler is null, so startAnimation's
     * post does nothing and the view cannot play again.
     */
    fun release() {
        LogUtils.d("ssss", "FrameSurfaceView release")
        frameHandler?.removeCallbacksAndMessages(null)
        alreadyShowTime = 1
        shouldShowTime = 1
        currentFrameIndex = 500
        onCompletionsListener = null
        holder.removeCallback(this)
        // quitSafely lets already-due messages finish before the looper stops.
        frameThread?.quitSafely()
        filePaths = null
        if (frameBitmap != null && !(frameBitmap!!.isRecycled)) {
            frameBitmap!!.recycle()
            frameBitmap = null
        }
        // Cleared so no later decode targets the recycled bitmap.
        decodeOptions.inBitmap = null
        frameHandler = null
    }
}
