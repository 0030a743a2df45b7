/*
 * Plays a list of image files as a frame animation on a translucent SurfaceView drawn above the
 * window, decoding and drawing each frame on its own HandlerThread. setFrameList reads the first
 * file's size, picks the frame interval and the target rect, then startPlayback posts a
 * FrameDrawer that draws one frame per run and reposts itself. The list repeats shouldShowTime
 * times unless comeBigBrother cuts it short after a pass. Volatile fields such as start,
 * currentFrameIndex and alreadyShowTime are shared between the caller's thread and the drawer
 * thread, and most listener callbacks arrive on the drawer thread.
 */
package com.brivatix.resources.view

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
     * Set by surfaceCreated and cleared by surfaceDestroyed; a locked canvas is only posted back
     * while this is true.
     */
    private var surfaceReady = false
    private var frameList: ArrayList<String>? = null
    private var frameBitmap: Bitmap? = null
    var onCompletionsListener: OnCompletionsListener? = null
    private var viewWidth = 0
    private var viewHeight = 0
    private var relativeWidth = 0
    @Volatile
    var giftId: Int = 0
    @Volatile
    var currentFrameIndex = 0
        private set
    @Volatile
    var alreadyShowTime = 0
    @Volatile
    var start: Boolean = false
    private val imageBounds = Rect()
    private val drawRect = Rect()
    /**
     * Shared by every frame decode: inMutable plus the inBitmap set after each decode lets the
     * next frame reuse the same pixel memory, and inScaled false keeps the file's pixel size so
     * imageBounds matches it.
     */
    private val decodeOptions = BitmapFactory.Options()
    private val paint: Paint = Paint()
    private val clearXfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val srcXfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    private var aspectRatio = 1.0
    private var relativeHeight = 1
    private var frameRate = 1
    @Volatile
    var frameRateTime: Long = 10
    @Volatile
    var shouldShowTime = 1
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null

    @Volatile
    var comeBigBrother = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // do init stuff
        holder.addCallback(this)
        // With a translucent format and Z order on top, pixels cleared with CLEAR let the content
        // beneath the surface show through.
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
        decodeOptions.inMutable = true
        decodeOptions.inDensity = 0
        decodeOptions.inScaled = false
        keepScreenOn = true

        handlerThread = HandlerThread("FrameSurfaceViewThread")
        handlerThread?.start()
        // The handler runs on the thread's looper, so FrameDrawer decodes and draws off the UI
        // thread.
        handler = handlerThread?.looper?.let { Handler(it) }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // do init stuff
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
        decodeOptions.inMutable = true
        decodeOptions.inDensity = 0
        decodeOptions.inScaled = false
        keepScreenOn = true

        handlerThread = HandlerThread("FrameSurfaceViewThread")
        handlerThread?.start()
        handler = handlerThread?.looper?.let { Handler(it) }
    }

    /**
     * Wipes the whole surface to transparent; unlockCanvasAndPost is called even for a null
     * canvas, and its IllegalStateException is caught.
     */
    private fun clearSurface() {
        val canvas = holder.lockCanvas()
        if (canvas != null) {
            paint.xfermode = clearXfermode
            canvas.drawPaint(paint)
        }
        try {
            holder.unlockCanvasAndPost(canvas)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * aspectRatio is frame height over width. When relativeHeight is 1, the frame is fitted to the
     * view height, otherwise to the view width, and it is always aligned to the bottom. Example,
     * portrait 1080x1920 with ratio 1.5: the width is 1280, so drawX is 100 and the rect is (-100,
     * 0, 1180, 1920), which crops the sides. Landscape 1920x1080 with ratio 0.5: the width is
     * 2160, so drawX is -120 and the rect is (-120, 0, 2040, 1080).
     */
    private fun updateDrawRect() {
        val actualHeight: Int
        val drawX: Int
        if (viewHeight > viewWidth) {
            if (relativeHeight == 1) {
                actualHeight = viewHeight
                val largerWidth = (actualHeight / aspectRatio).toInt()
                drawX = if (largerWidth > viewWidth) {
                    (largerWidth - viewWidth) / 2
                } else {
                    0
                }
            } else {
                // Fits the width; the top becomes negative when the scaled height exceeds the
                // view.
                actualHeight = (viewWidth * aspectRatio).toInt()
                drawX = 0
            }
            drawRect[-drawX, viewHeight - actualHeight, viewWidth + drawX] = viewHeight
        } else {
            if (relativeHeight == 1) {
                actualHeight = viewHeight
                drawX = (viewWidth - (actualHeight / aspectRatio).toInt()) / 2
            } else {
                actualHeight = (viewWidth * aspectRatio).toInt()
                drawX = 0
            }
            drawRect[drawX, viewHeight - actualHeight, viewWidth - drawX] = viewHeight
        }
    }

    private fun startPlayback() {
        if (!start) {
            start = true
            currentFrameIndex = 0
            alreadyShowTime = 0
            handler?.post(FrameDrawer())
        }
    }

    /**
     * Recomputes the target rect for the new size; before setFrameList it uses the default ratio
     * of 1.0.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewHeight = height
        viewWidth = width
        updateDrawRect()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The thread is created in the constructor, so it is only rebuilt after a detach has quit
        // it.
        if (handlerThread == null) {
            handlerThread = HandlerThread("FrameSurfaceViewThread")
            handlerThread?.start()
            handler = handlerThread?.looper?.let { Handler(it) }
            // Resumes from the current frame and pass, because a detach leaves start and the
            // counters untouched.
            if (start) {
                handler?.post(FrameDrawer())
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Quitting drops any pending FrameDrawer posts.
        handlerThread?.quit()
        handlerThread = null
        handler = null
        super.onDetachedFromWindow()
    }

    fun setFrameList(
        list: ArrayList<String>?,
        aspectRatio: Double,
        relativeWidth: Int,
        relativeHeight: Int,
        frameRate: Int,
        shouldShowTime: Int,
        giftId: Int
    ) {
        LogUtils.log(
            "kongqwplay",
            "setList($aspectRatio, $relativeWidth, $relativeHeight, $frameRate, $shouldShowTime, $giftId)"
        )
        this.shouldShowTime = shouldShowTime
        this.giftId = giftId
        // An empty or null list reports completion at once on the caller's thread.
        if (list == null || list.isEmpty()) {
            onCompletionsListener?.onAllFramesPlayed()
            return
        }
        frameList = list
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // Decodes bounds only; this one file's size becomes the source rect for every frame.
        BitmapFactory.decodeFile(list[0], options)
        imageBounds[0, 0, options.outWidth] = options.outHeight

        // Rates below 15, zero included, use 66 ms; for example, 25 fps gives 1000 / 25 = 40 ms.
        frameRateTime = if (frameRate < 15) 66L else 1000L / frameRate

        this.aspectRatio = aspectRatio
        this.relativeWidth = relativeWidth
        this.relativeHeight = relativeHeight
        this.frameRate = frameRate
        updateDrawRect()
        // If playback is already running, the new list and timing are used from the current index
        // onward.
        startPlayback()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        LogUtils.log(TAG, "surfaceCreated($holder)")
        surfaceReady = true
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        LogUtils.log(TAG, "surfaceDestroyed($holder)")
        surfaceReady = false
    }

    /**
     * Each run draws at most one frame and then either reposts itself, starts another pass or ends
     * playback.
     */
    inner class FrameDrawer : Runnable {
        private var lastDrawTime: Long = System.currentTimeMillis()
        private fun drawFrame(canvas: Canvas) {
            paint.xfermode = clearXfermode
            canvas.drawPaint(paint)
            paint.xfermode = srcXfermode

            // Fires at the start of every pass, with the number of passes already completed.
            if (currentFrameIndex == 0) {
                onCompletionsListener?.onFirstFrame(alreadyShowTime)
            }


            // The surface has already been cleared, so an out-of-range index leaves a blank frame.
            if (frameList == null ||
                    frameList!!.size <= currentFrameIndex) return

            // A frame whose size differs from the reused bitmap can throw here, which ends
            // playback through the catch in run.
            frameBitmap = BitmapFactory.decodeFile(
                frameList!![currentFrameIndex],
                decodeOptions
            )
            // reuse the decoded bitmap's memory for the next frame
            decodeOptions.inBitmap = frameBitmap
            frameBitmap?.let {
                canvas.drawBitmap(it, imageBounds, drawRect, paint)
            }
        }

        override fun run() {
            try {
                // lockCanvas can return null while the surface is unavailable; the index then
                // stays put and the same frame is retried after the delay.
                val canvas = holder.lockCanvas()
                if (canvas != null) {
                    lastDrawTime = System.currentTimeMillis()
                    drawFrame(canvas)
                    currentFrameIndex = currentFrameIndex + 1
                }
                try {
                    if (surfaceReady) {
                        holder.unlockCanvasAndPost(canvas)
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                // The delay subtracts the time spent drawing: with a 40 ms interval and a 15 ms
                // draw, the next run comes after 25 ms, and a negative value becomes 0.
                if ((frameList?.size ?: 0) > currentFrameIndex) {
                    val sleepTime =
                        frameRateTime - (System.currentTimeMillis() - lastDrawTime)

                    handler?.postDelayed(this, if (0 <= sleepTime) sleepTime else 0);
                } else {
                    alreadyShowTime = alreadyShowTime + 1

                    onCompletionsListener?.onFrame(alreadyShowTime)

                    if (shouldShowTime > alreadyShowTime) {
                        // Example: with shouldShowTime 5, a stop after pass 2 calls
                        // onProgress(giftId, 3).
                        if (comeBigBrother) {
                            comeBigBrother = false
                            start = false
                            onCompletionsListener?.onProgress(giftId, shouldShowTime - alreadyShowTime)
                            return;
                        }
                        currentFrameIndex = 0
                        val sleepTime =  frameRateTime - (System.currentTimeMillis() - lastDrawTime)
                        handler?.postDelayed(this, if (0 <= sleepTime) sleepTime else 0)
                    } else {
                        // The final pass is done: the surface is cleared and both flags are reset
                        // before completion is reported.
                        clearSurface()
                        comeBigBrother = false
                        start = false
                        onCompletionsListener?.onAllFramesPlayed()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                start = false
                onCompletionsListener?.onAllFramesPlayed()
                e.printStackTrace()
            }
        }

    }


    /**
     * 动画播放进度监听器
     */
    interface OnCompletionsListener {
        fun onAllFramesPlayed()
        /**
         * currentTime receives the number of passes still left when playback stopped early.
         */
        fun onProgress(giftId: Int, currentTime: Int)
        /**
         * frame receives the count of completed passes, not a frame index.
         */
        fun onFrame(frame: Int)
        fun onFirstFrame(frame: Int)
    }

    companion object {
        private var TAG = FrameSurfaceView::class.java.simpleName
    }
}
