/*
 * Surface view that, once given an aspect ratio, measures itself large enough to cover the space
 * offered while keeping that ratio, so content is cropped rather than letterboxed.
 */
package com.qz.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import kotlin.math.roundToInt

class AutoFitSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr) {

    /**
     * Zero means no ratio; setting any value triggers a remeasure through requestLayout().
     */
    var aspectRatio: Float = 0f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        if (aspectRatio == 0f) {
            setMeasuredDimension(width, height)
        } else {
            // Center-crop: grows one side so the measured size covers the aspect ratio
            var newWidth: Int
            var newHeight: Int
            // The ratio is inverted for portrait. For example, 1080x1920 with aspectRatio 4/3
            // gives 0.75; since 1080 < 1920*0.75 = 1440, the view measures 1440x1920.
            val actualRatio = if (width > height) aspectRatio else 1f / aspectRatio
            if (width < height * actualRatio) {
                newWidth = (height * actualRatio).roundToInt()
                newHeight = height
            } else {
                newWidth = width
                newHeight = (width / actualRatio).roundToInt()
            }
            setMeasuredDimension(newWidth, newHeight)
        }
        
    }

    companion object {
        private val TAG: String = AutoFitSurfaceView::class.java.simpleName
    }
}
