/*
 * Draws a circular send button: a white ring, a colored arc that drains clockwise during a
 * three-second run, a centered icon and a text label. One ValueAnimator drives it all. Each frame
 * stores the fraction in progress, rewrites the label in countdown mode and requests a redraw. A
 * run that ends without being cancelled fires SendCallback.onSend. Attaching to a window starts a
 * run and detaching cancels it, so a button removed early does not send.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.LiveStudioUtils
import com.brivatix.common.util.DensityUtils

class ContinuousSendButton : View {

    interface SendCallback {
        fun onSend()
    }

    /**
     * Animated fraction from 0 to 1; 0 draws the full colored arc and 1 draws none.
     */
    private var progress = 0.0f
    var callback: SendCallback? = null

    /**
     * Set by startCountdown and never cleared, so every later run keeps rewriting the label.
     */
    private var countdownMode = false
    /**
     * cancel() on a ValueAnimator also ends it, so onAnimationEnd needs this flag to tell a
     * finished run from a cancelled one.
     */
    private var cancelled = false

    private var text = "1"
    /**
     * The paints copy this when they are built, so assigning it later moves the arc inset but not
     * the line thickness.
     */
    var strokeWidth = DensityUtils.dp2px(context, 4f)
    /**
     * Extra size added around the icon, half on each side; a 12 px stroke gives 48, so the icon
     * sits 24 px in from the top-left corner.
     */
    var delta = strokeWidth * 4

    private val ringPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        isDither = true
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        strokeWidth = this@ContinuousSendButton.strokeWidth.toFloat()
    }
    private val progressPaint = Paint().apply {
        color = Color.parseColor("#FFFF3B72")
        isAntiAlias = true
        isDither = true
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        strokeWidth = this@ContinuousSendButton.strokeWidth.toFloat()
    }
    private val iconPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }
    private val icon: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_continuous_send)
    private val textPaint =  Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        isDither = true
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            20f,
            context.resources.getDisplayMetrics()
        )
    }

    /**
     * Runs from 3 to 0 over 3000 ms after a 200 ms delay; with the linear interpolator, halfway
     * through the label reads 1.5 and the arc is half drained.
     */
    private val animator = ValueAnimator.ofFloat(3f, 0f).apply {
        duration = 3000
        startDelay = 200
        interpolator = LinearInterpolator()
        addUpdateListener {
            val value = it.animatedValue as Float
            if (countdownMode) {
                text = "%.1f".format(value)
            }
            progress = it.animatedFraction
            postInvalidate()
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                if (!cancelled) {
                    callback?.onSend()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                cancelled = true
            }

            override fun onAnimationStart(animator: Animator) {
                cancelled = false
            }

        })
    }

    init {
        LiveStudioUtils.prepareAnimation()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    /**
     * Cancelling marks the run as cancelled, so no onSend follows.
     */
    private fun cancelAnimation() {
        if (animator.isStarted) {
            animator.cancel()
        }
    }

    private fun drawText(canvas: Canvas) {
        val textWidth = textPaint.measureText(text)
        val x = measuredWidth / 2f - textWidth / 2f
        // Baseline is the center minus half of ascent plus descent; ascent is negative, so ascent
        // -40 and descent 10 put the baseline 15 px below center.
        val y = measuredHeight / 2f - (textPaint.fontMetrics.run {
            ascent + descent
        } / 2)
        canvas.drawText(text, x, y, textPaint)
    }

    /**
     * Only countdown mode calls this, so the label shows 3.0 over a full arc during the start
     * delay.
     */
    private fun reset() {
        text = "3.0"
        progress = 0f
        invalidate()
    }

    private fun startAnimation() {
        if (countdownMode) {
            reset()
        }
        animator.start()
    }

    /**
     * Stops any run, which counts as a cancel and sends nothing, and shows the label over a full
     * arc; it neither restarts the run nor leaves countdown mode.
     */
    fun setInitialText(initialText: String) {
        cancelAnimation()
        this.text = initialText
        progress = 0f
        invalidate()
    }

    fun startCountdown() {
        countdownMode = true
        startAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val offset = strokeWidth * 1.5f
        // White ring underneath, so the drained part of the colored arc shows white; both arcs are
        // inset by 1.5 strokes so the stroke stays inside the bounds.
        canvas.drawArc(
            offset,
            offset,
            measuredWidth - offset,
            measuredHeight - offset,
            -90f,
            360f,
            false,
            ringPaint
        )
        // Starts 360·progress degrees clockwise of 12 o'clock and sweeps the rest, so its end
        // stays at the top; at progress 0.25 it starts at 3 o'clock and sweeps 270°.
        canvas.drawArc(
            offset,
            offset,
            measuredWidth - offset,
            measuredHeight - offset,
            -90 + 360 * progress,
            360 * (1 - progress),
            false,
            progressPaint
        )
        // Offsetting by delta / 2 centers the icon, because onMeasure adds delta to each bitmap
        // dimension.
        canvas.drawBitmap(icon, delta / 2f, delta / 2f, iconPaint);
        drawText(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs and always takes the icon size plus delta.
        setMeasuredDimension(icon.width + delta, icon.height + delta)
    }

}
