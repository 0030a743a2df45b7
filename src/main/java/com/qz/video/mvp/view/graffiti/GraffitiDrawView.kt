/*
 * Touch events feed addPoint, which stamps the touched spot with the selected gift's icon, id and
 * cost and the current stroke number, then redraws and passes the shared list on. onDraw centres
 * the loaded icon bitmap on each point, or draws a pink dot while no bitmap is loaded. Until
 * setSelectedGift gives an icon, touches add nothing.
 */
package com.qz.video.mvp.view.graffiti

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.brivatix.resources.view.graffiti.GraffitiPosition
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The canvas of a graffiti gift: a finger stroke leaves a gift icon every [granularity] dp, up to
 * [maxCount] icons. Each touch-down starts a new stroke (drawId). The point list is handed to the
 * points callback after every change; the owner may trim it and call invalidate() to redraw.
 */
class GraffitiDrawView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val points = ArrayList<GraffitiPosition>()
    private var onPointsChanged: ((ArrayList<GraffitiPosition>) -> Unit)? = null
    private var maxCount = 100
    private var granularity = 30
    private var icon = ""
    private var giftId = 0
    private var cost = 0
    /**
     * Stroke number given to new points. It is raised on each ACTION_DOWN before that stroke's
     * first point, so the first stroke is 1 and every point of one stroke shares it.
     */
    private var drawId = 0
    /**
     * Last offered point. Moves are measured from it, and addPoint updates it even when the point
     * is dropped.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var iconBitmap: Bitmap? = null
    /**
     * Icon edge in pixels, 28 dp: 84 px at density 3. It sizes both the Glide target and the drawn
     * squares.
     */
    private val iconSize = (28 * resources.displayMetrics.density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5382") }
    private val dst = Rect()

    fun setOnPointsChanged(listener: (ArrayList<GraffitiPosition>) -> Unit) {
        onPointsChanged = listener
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    /** The distance between two icons of a stroke, in dp. */
    fun setGranularity(granularity: Int) {
        this.granularity = granularity
    }

    fun setSelectedGift(pic: String, giftId: Int, cost: Int) {
        icon = pic
        this.giftId = giftId
        this.cost = cost
        // Points added before the bitmap arrives are drawn as dots until onResourceReady redraws
        // with the icon.
        Glide.with(this).asBitmap().load(pic).into(object : CustomTarget<Bitmap>(iconSize, iconSize) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                iconBitmap = resource
                invalidate()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                iconBitmap = null
            }
        })
    }

    fun clear() {
        points.clear()
        invalidate()
        onPointsChanged?.invoke(points)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                drawId++
                addPoint(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                // Granularity turned into pixels: 30 dp at density 3 is 90 px, so a move counts
                // once it is 90 px or more from the last point. Squared lengths are compared,
                // which avoids a square root.
                val step = granularity * resources.displayMetrics.density
                if (dx * dx + dy * dy >= step * step) {
                    addPoint(event.x, event.y)
                }
            }
        }
        return true
    }

    private fun addPoint(x: Float, y: Float) {
        lastX = x
        lastY = y
        if (points.size >= maxCount || icon.isEmpty()) return
        points.add(GraffitiPosition(x.toInt(), y.toInt(), icon, giftId, cost, drawId))
        invalidate()
        onPointsChanged?.invoke(points)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = iconSize / 2
        for (point in points) {
            val bitmap = iconBitmap
            if (bitmap != null) {
                // With 84 px icons, half is 42, so a point at (200, 300) fills 158..242 across and
                // 258..342 down.
                dst.set(point.x - half, point.y - half, point.x + half, point.y + half)
                canvas.drawBitmap(bitmap, null, dst, null)
            } else {
                // Dot radius is a quarter of iconSize: 21 px for 84 px icons.
                canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), half / 2f, paint)
            }
        }
    }
}
