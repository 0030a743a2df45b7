/*
 * Draws three filled, concentric circles of one color, centered in the padded content area. XML
 * attributes set the duration, color and minimum radius once in init. onMeasure derives baseRadius
 * from the content size, and draw shifts all three radii outward by progress times a third of it.
 * The animator is cancelled when the view leaves its window.
 */
package com.lorvedor.sdk.viewlibrary.view.mic

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lorvedor.sdk.viewlibrary.R


class AcousticWaveView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    // 动画时长
    private var animDuration = 0

    // 绘制颜色
    private var color: Int = 0

    // 最小半径
    private var minRadius = 0
    /**
     * Half the smaller content side, set in onMeasure; e.g. 200x180 content gives 90.
     */
    private var baseRadius = 0

    private var animator: ValueAnimator? = null
    /**
     * Fraction that pushes every ring outward; at 0 the rings sit at 2/3, 1/3 and 0 of baseRadius.
     */
    private var progress: Float = 0f

    /**
     * Lazy, but first touched in init, so it is built during construction; anti-aliasing smooths
     * the circle edges.
     */
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    init {

        // Throws if context is null; recycle sits in finally so the TypedArray is released even
        // when reading an attribute fails.
        context!!.obtainStyledAttributes(attrs, R.styleable.AcousticWaveView).run {
            try {
                animDuration =
                    getInt(R.styleable.AcousticWaveView_awv_anim_duration, 500)
                color = getColor(R.styleable.AcousticWaveView_awv_color, Color.BLACK)
                // Read in pixels, 0 when absent.
                minRadius = getDimensionPixelSize(R.styleable.AcousticWaveView_awv_min_radius, 0)
            } finally {
                recycle() // 释放TypedArray
            }
        }
        // Only the color is kept here; draw overwrites the alpha before each circle.
        paint.color = color
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        // Checked after super.draw, so the background is still drawn while hidden.
        if (visibility != VISIBLE) {
            return
        }

        val contentWidth: Int = measuredWidth - paddingStart - paddingEnd
        val contentHeight: Int = measuredHeight - paddingTop - paddingBottom

        // The content center is offset by the start and top padding, so uneven padding moves the
        // rings.
        val cx: Int = contentWidth / 2 + paddingStart
        val cy: Int = contentHeight / 2 + paddingTop

        // baseRadius / 3 is integer division before the float multiply; baseRadius 100 gives 33 *
        // progress, not 33.33 * progress.
        val interval: Float = baseRadius / 3 * progress

        // Outer ring is the faintest (80), the inner circle the most opaque (100); with baseRadius
        // 90 and progress 0 the radii are 60, 30 and 0.
        paint.alpha = 80
        canvas!!.drawCircle(cx.toFloat(), cy.toFloat(), interval + baseRadius * 2 / 3, paint)

        paint.alpha = 90
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), interval + baseRadius / 3, paint)

        paint.alpha = 100
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), interval, paint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator so it does not keep running for a detached view.
        animator?.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val contentWidth: Int = measuredWidth - paddingStart - paddingEnd
        val contentHeight: Int = measuredHeight - paddingTop - paddingBottom

        // Uses the smaller side so the outermost ring at full progress fits both dimensions.
        baseRadius = contentWidth.coerceAtMost(contentHeight) / 2
    }

}
