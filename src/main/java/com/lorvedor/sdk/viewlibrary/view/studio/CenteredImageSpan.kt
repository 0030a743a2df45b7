/*
 * Draws an inline drawable inside text, reserving 5 dp of extra width and centering the drawable
 * vertically between the line's ascent and descent instead of the baseline; getSize sets the width
 * and draw positions the drawable from the paint's font metrics.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(private val context: Context, resourceId: Drawable) :
    ImageSpan(resourceId, ALIGN_BASELINE) {

    /**
     * The added 0.5 makes the later toInt call round to the nearest pixel instead of truncating.
     */
    private fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density + 0.5f
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        return super.getSize(paint, text, start, end, fm) + dpToPx(5f).toInt()
    }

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
        "super.draw($canvas, $text, $start, $end, x = $x, top = $top, y = $y, bottom = $bottom, $paint)"

        val b: Drawable = drawable
        // Example: with baseline y=100, ascent -30 and descent 8, the text middle is
        // (108+70)/2=89, so a drawable 20 px tall is drawn starting at 89-10=79.
        val fm = paint.fontMetricsInt
        // Center the drawable vertically on the text line
        val transY = (y + fm.descent + y + fm.ascent) / 2 - b.bounds.bottom / 2

        canvas.save()
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
