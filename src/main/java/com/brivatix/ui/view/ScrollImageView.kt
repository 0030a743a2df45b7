package com.brivatix.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * A picture that fills the view's height and pans slowly from side to side while playing, used
 * behind "now live" cards. A picture no wider than the view stays still.
 */
class ScrollImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val panMatrix = Matrix()
    private var animator: ValueAnimator? = null

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setImageUrl(url: String?) {
        Glide.with(this).load(url).into(this)
    }

    fun startPlay() {
        stopPlay()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 8000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            addUpdateListener { pan(it.animatedValue as Float) }
            start()
        }
    }

    fun stopPlay() {
        animator?.cancel()
        animator = null
    }

    /** Scales the picture to the view's height and moves it by [fraction] of its overflow. */
    private fun pan(fraction: Float) {
        val d = drawable ?: return
        if (d.intrinsicHeight <= 0 || height == 0) return
        val scale = height.toFloat() / d.intrinsicHeight
        val overflow = (d.intrinsicWidth * scale - width).coerceAtLeast(0f)
        panMatrix.setScale(scale, scale)
        panMatrix.postTranslate(-overflow * fraction, 0f)
        imageMatrix = panMatrix
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlay()
    }
}
