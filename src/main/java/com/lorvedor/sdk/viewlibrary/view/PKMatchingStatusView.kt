/*
 * Draws a two-layer purple disc with up to three dots in a row as a waiting indicator.
 * startAnimating posts a runnable that, every 500 ms, moves step through 1, 2, 3 and back to 1,
 * then invalidates. onDraw always shows the left dot, adds the centre dot from step 2 and the
 * right dot at step 3. Detaching removes the runnable, which ends the cycle.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class PKMatchingStatusView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Stays 0 until the first tick, so only the left dot shows before then.
     */
    private var step = 0

    private val lightPurpleColor = Color.parseColor("#fff0d1ff")
    private val whiteColor = Color.parseColor("#ffffffff")
    private val semiWhiteColor = Color.parseColor("#80ffffff")
    private val faintWhiteColor = Color.parseColor("#33ffffff")

    private val fillPaint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
    }

    private val ringPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        color = lightPurpleColor
    }

    private val ringInset = dpToPx(4f)

    private val dotRadius = dpToPx(4f)

    private fun dpToPx(dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        // The 0.5 is added but never rounded away, so at density 2, 4 dp gives 8.5 px.
        return dpValue * scale + 0.5f
    }

    private val runnable: Runnable = object : Runnable {
        override fun run() {
            step += 1
            if (step > 3) {
                step = 1
            }
            this@PKMatchingStatusView.invalidate()
            // Reposts itself, so the loop runs until removeCallbacks in onDetachedFromWindow.
            this@PKMatchingStatusView.postDelayed(this, 500)
        }
    }

    fun startAnimating() {
        this.postDelayed(runnable, 500)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.removeCallbacks(runnable)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val vw = measuredWidth / 2
        val vh = measuredHeight / 2

        // Distance from the centre to each side dot. A 100 px square at density 2 gives 50 - 8.5 -
        // 17 = 24.5.
        val dotOffset = min(vw, vh).toFloat() - ringInset - 2 * dotRadius

        if (canvas == null) return

        // draw bg
        ringPaint.alpha = (0.7f * 255).toInt()
        canvas.drawCircle(
            vw.toFloat(),
            vh.toFloat(),
            min(vw, vh).toFloat(),
            ringPaint
        )
        ringPaint.alpha = (255f).toInt()
        canvas.drawCircle(
            vw.toFloat(),
            vh.toFloat(),
            min(vw, vh).toFloat() - ringInset,
            ringPaint
        )

        // draw white dot
        canvas.save()
        fillPaint.color = whiteColor
        canvas.drawCircle(vw.toFloat() - dotOffset, vh.toFloat(), dotRadius, fillPaint)
        canvas.restore()

        // draw white with 50% opacity dot
        if (step > 1) {
            canvas.save()
            fillPaint.color = semiWhiteColor
            canvas.drawCircle(vw.toFloat(), vh.toFloat(), dotRadius, fillPaint)
            canvas.restore()
        }

        // draw white dot 20% opacity
        if (step > 2) {
            canvas.save()
            fillPaint.color = faintWhiteColor
            canvas.drawCircle(vw.toFloat() + dotOffset, vh.toFloat(), dotRadius, fillPaint)
            canvas.restore()
        }
    }
}
