/*
 * Draws the first queued message of a generic list and leaves the drawing to an
 * OnTopMessageListener, which gets the view, the canvas and a shared 11sp white paint. If that
 * first entry is null, the parent is hidden and the listener's dismiss is called. A touch down
 * while offset is positive reports the first message through onClick. Detaching disposes the
 * subscription and stops the animator.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import io.reactivex.disposables.Disposable

class MarqueeView<DATA>(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paintLazy: Lazy<Paint> = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                11f,
                resources.displayMetrics
            )
            color = Color.WHITE
            typeface = Typeface.DEFAULT
        }
    }
    private var measuredWidth = 0f
    private var offset = 0f
    private var marqueeLeft = 0f
    private var animator: ValueAnimator? = null
    private var disposable: Disposable? = null
    private val messages = arrayListOf<DATA>()
    private var listener: OnTopMessageListener<DATA>? = null

    /**
     * Gives y as height minus half of the space left after 10sp. For example, a height of 60 px
     * and 10sp = 30 px gives 60 - 15 = 45.
     */
    fun getMarqueePositionY() =
        height - (height - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            10f,
            resources.displayMetrics
        )) / 2

    fun getMarquessLeft() = marqueeLeft

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        animator?.run {
            removeAllUpdateListeners()
            cancel()
            // Setting animator to null drops the reference, so a later attach has no stale
            // animator.
            animator = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (messages.size > 0) {
            var message = messages[0]
            if (message != null) {
                listener?.drawMessage(message, this, canvas, paintLazy.value)
            } else {
                (parent as View).visibility = View.INVISIBLE
                listener?.dismiss()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // Resets the left edge to the full width on each measure, so getMarquessLeft reports the
        // right edge after layout.
        marqueeLeft = measuredWidth
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Claims the event only when all five conditions hold. Otherwise View's default handling
        // runs.
        if (event != null && event.action == MotionEvent.ACTION_DOWN && offset > 0 && listener != null && messages.size > 0) {

            listener?.onClick(messages[0])
            return true
        }
        return super.onTouchEvent(event)
    }

    fun setOnTopMessageListener(listener: OnTopMessageListener<DATA>) {
        this.listener = listener
    }


    interface OnTopMessageListener<DATA> {
        fun drawMessage(
            data: DATA,
            marqueeView: MarqueeView<DATA>,
            canvas: Canvas,
            paint: Paint
        )

        fun onClick(data: DATA)

        fun dismiss()
    }

}
