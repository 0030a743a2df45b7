/*
 * A text view that can draw outlined text: when the stroke flag is set, it draws the text once
 * thick, filled and stroked, with a shadow in the stroke color, and then again normally on top.
 * The three styled attributes are read by index once in init.
 */
package com.qz.video.view.gift.anim

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView


import com.rose.lily.R
import kotlin.properties.Delegates

class GiftStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Delegates.notNull makes any read throw until init has assigned these.
     */
    private var mStrokeColor: Int by Delegates.notNull()
    private var mTextColor: Int by Delegates.notNull()
    private var drawStokeLine: Boolean by Delegates.notNull()

    private val paint: TextPaint = getPaint()

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.GiftStrokeTextView)
        mStrokeColor = typeArray.getColor(2, Color.WHITE)
        mTextColor = typeArray.getColor(1, Color.WHITE)
        drawStokeLine = typeArray.getBoolean(0, false)
        typeArray.recycle()
    }


    /**
     * TextView's own draw sets the paint color from its private current-color field, so that field
     * is written by reflection as well as the paint; if the lookup fails, only the paint color is
     * changed.
     */
    private fun setTextColorByReflection(color: Int) {
        try {
            val clazz = TextView::class.java
            val field = clazz.getDeclaredField("mCurTextColor")
            field.isAccessible = true
            field.set(this, color)
            field.isAccessible = false
        } catch (e: Exception) {
        }
        paint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        if (drawStokeLine) {
            paint.strokeWidth = 5F
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.setShadowLayer(1F, 0F, 4F, Color.parseColor("#ffffc8df"))
            setTextColorByReflection(mStrokeColor)
            super.onDraw(canvas)
            // Switching back to white with zero stroke width makes the second super.onDraw paint
            // the plain fill over the outline drawn by the first.
            setTextColorByReflection(Color.WHITE)
            paint.strokeWidth = 0F
            paint.style = Paint.Style.FILL_AND_STROKE
        }
        super.onDraw(canvas)

    }
}
