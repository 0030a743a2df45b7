/*
 * Fits a drawable into a line of text and centres it on that line. getSize reserves the drawable's
 * width. When it is asked for line metrics, it also reshapes the ascent and descent around the
 * drawable's height. draw then shifts the drawable to the middle of the line's top-to-bottom span.
 */
package com.lorvedor.module.livestudio.adapter.message

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = drawable
        // The offset is half the free space above the drawable plus the line top. For example, top
        // 0, bottom 40 and bounds bottom 20 give 10.
        val transY = (bottom - top - b.bounds.bottom) / 2 + top
        canvas.save()
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        val d = drawable
        val rect = d.bounds
        // Center the drawable vertically around the text line
        fmi?.let {
            val fm = paint.fontMetricsInt
            val fontHeight = fm.bottom - fm.top
            val drHeight = rect.bottom - rect.top

            // With drawable height 40 and font height 20, top is 20 - 5 = 15 and bottom is 25, so
            // ascent becomes -25 and descent 15.
            val top = drHeight / 2 - fontHeight / 4
            val bottom = drHeight / 2 + fontHeight / 4

            fmi.ascent = -bottom
            fmi.top = -bottom
            fmi.bottom = top
            fmi.descent = top
        }
        // The advance width is the bounds' right edge, so bounds are expected to start at x 0.
        return rect.right
    }
}
