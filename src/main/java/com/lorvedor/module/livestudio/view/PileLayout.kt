/*
 * A ViewGroup that draws a horizontal pile of round avatar images, each overlapping its neighbour
 * by margin pixels. setBorder fixes the icon size, the overlap and an optional ring colour.
 * setViews then rebuilds one ImageView per URL, reading those values as each view is created, so
 * setBorder must be called first. onMeasure sizes the view to the whole strip, and onLayout places
 * every child in a fixed square slot. The slot order runs right to left by default.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R

class PileLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0):
    ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Both values are in pixels: margin is the overlap between neighbours and mWidth is the side
     * of each square icon.
     */
    var margin = 25
    var mWidth = 72
        set(value) {
            field = value
        }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val len = childCount
        if (len > 0) {
            for (i in 0 until len) {
                val view = getChildAt(i)
                // When rightToLeft is set, child 0 takes the last slot, so the first URL sits
                // rightmost.
                val slot = if (rightToLeft) len - i - 1 else i
                // Each slot steps by mWidth - margin. With the defaults that step is 47, so three
                // children start at 0, 47 and 94, and the last one ends at 166.
                view.layout(
                    slot * (mWidth - margin),
                    0,
                    slot * (mWidth - margin) + mWidth,
                    mWidth
                )
            }
        }
    }

    private var rightToLeft = true
    private var borderColor = 0

    /** Icons of [width] x [height] dp, each ringed by the colour resource [colorRes]. */
    fun setBorder(colorRes: Int, width: Int, height: Int) {
        val density = resources.displayMetrics.density
        // dp are converted to pixels. For example, 24x24 dp at density 3 gives mWidth 72, margin
        // 24 and a step of 48. Existing children keep their old size until setViews runs again.
        mWidth = (maxOf(width, height) * density).toInt()
        margin = mWidth / 3
        borderColor = androidx.core.content.ContextCompat.getColor(context, colorRes)
    }

    /** Whether the first icon is the rightmost one (the default) or the leftmost. */
    fun setRightToLeft(rightToLeft: Boolean) {
        this.rightToLeft = rightToLeft
        requestLayout()
    }

    fun setUrls(urls: List<String>) = setViews(ArrayList(urls))

    fun setViews(list: ArrayList<String>) {
        // Each call replaces the whole pile instead of appending to it.
        removeAllViews()
        for (i in 0 until list.size) {
            val iv = AppCompatImageView(context)
            iv.layoutParams = ViewGroup.MarginLayoutParams(mWidth, mWidth)
            // A colour int of 0 means setBorder was never called, and then there is no ring.
            if (borderColor != 0) {
                iv.background = android.graphics.drawable.GradientDrawable().apply {
                    shape = android.graphics.drawable.GradientDrawable.OVAL
                    setColor(borderColor)
                }
                // The padding exposes the oval background as a ring. For example, 72 / 17 gives a
                // 4 px ring.
                val ring = mWidth / 17
                iv.setPadding(ring, ring, ring, ring)
            }
            // The exact string "secret" shows a bundled drawable instead of a network load.
            if (list[i]=="secret"){
                iv.setImageResource(R.drawable.ic_mystery_man)
            }else {
                // Glide crops the image to a circle and falls back to a bundled drawable if the
                // load fails.
                Glide.with(context).load(list[i]).apply(RequestOptions.circleCropTransform())
                    .error(R.drawable.somebody).into(iv)
            }
            addView(iv)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var count = childCount
        var h = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY)
        // The width is count squares minus the overlaps. For example, 3 × 72 − 2 × 25 = 166, which
        // matches onLayout. With no children the formula gives margin.
        var w = MeasureSpec.makeMeasureSpec((mWidth * count) - margin * (count - 1), MeasureSpec.EXACTLY)
        setMeasuredDimension(w, h)
    }




}
