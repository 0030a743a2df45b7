package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.LiveStudioIcons

class PileLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0):
    ViewGroup(context, attrs, defStyleAttr) {
    var margin = 25
    var mWidth = 72
        set(value) {
            field = value
        }

    /**
     * Children are placed right to left, each overlapping its neighbour by margin. With 72 and 25,
     * three children start at 94, 47 and 0.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val len = childCount
        if (len > 0) {
            for (i in 0 until len) {
                val view = getChildAt(i)
                view.layout(
                    (len - i - 1) * (mWidth - margin),
                    0,
                    (len - i - 1) * (mWidth - margin) + mWidth,
                    mWidth
                )
            }
        }
    }

    fun setViews(list: ArrayList<String>) {
        removeAllViews()
        for (i in 0 until list.size) {
            val iv = AppCompatImageView(context)
            iv.layoutParams = ViewGroup.MarginLayoutParams(mWidth, mWidth)
            // The literal "secret" shows a fixed icon instead of being loaded as a URL.
            if (list[i]=="secret"){
                iv.setImageResource(LiveStudioIcons.ic_mystery_man)
            }else {
                Glide.with(context).load(list[i]).apply(RequestOptions.circleCropTransform())
                    .error(LiveStudioIcons.somebody).into(iv)
            }
            addView(iv)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var count = childCount
        var h = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY)
        // The width is count icons minus the overlaps, so 3×72 − 2×25 = 166. With no children this
        // gives margin.
        var w = MeasureSpec.makeMeasureSpec((mWidth * count) - margin * (count - 1), MeasureSpec.EXACTLY)
        setMeasuredDimension(w, h)
    }




}
