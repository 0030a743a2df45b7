/*
 * Paints two slanted translucent white stripes over its image and slides itself across its parent
 * as a shine. show() sizes the view to 56dp wide by the parent's height and starts a translation
 * animator whose end hides the view. hide() and detaching cancel that animator. The stripes are
 * drawn in local coordinates, so they move with the view.
 */
package com.lorvedor.module.livestudio.view.comment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.brivatix.common.util.DensityUtils

class GuardShineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val leftPath = Path()
    private val rightPath = Path()

    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        // The colour is ARGB: white with alpha 0xB3, about 70% opaque.
        color = Color.parseColor("#B3FFFFFF")
    }

    private var animator: ValueAnimator? = null

    private fun cancelAnimation() {
        animator?.let {
            if (it.isRunning) {
                it.cancel()
                animator = null
            }
        }
    }

    fun hide() {
        cancelAnimation()
        visibility = View.GONE
    }

    fun show() {
        post {
            // Cancelling fires the old animator's end listener, which sets GONE. VISIBLE therefore
            // has to be set after this line, or the new shine would stay hidden.
            cancelAnimation()
            visibility = View.VISIBLE

            val lp = this@GuardShineView.layoutParams
            val parent = parent as View
            val natureWidth = DensityUtils.dpToPx(context, 56.0)
            if (lp.height != parent.measuredHeight || lp.width != natureWidth) {
                lp.width = natureWidth
                lp.height = parent.measuredHeight
                this@GuardShineView.layoutParams = lp
            }

            // Ending at the view's width plus the parent's width carries the stripes fully past
            // the parent's right edge. For example, a 168px view in a 600px parent ends at 768px.
            animator = ValueAnimator.ofFloat(
                0f,
                measuredWidth.toFloat() + parent.measuredWidth.toFloat()
            ).apply {
                duration = 600
                // Two repeats mean three 600ms passes, 1800ms in all, before the end listener
                // hides the view.
                repeatCount = 2
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    updateTranslationX(this@GuardShineView, animation)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        visibility = View.GONE
                    }
                })
                start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (visibility != View.VISIBLE) {
            return
        }

        leftPath.reset()
        // The left stripe is a 12dp-wide band slanting 22dp to the right from bottom to top. Its
        // bottom edge spans 8–20dp and its top edge 30–42dp.
        val startX = DensityUtils.dpToPx(context, 8.0).toFloat()
        leftPath.moveTo(startX, measuredHeight.toFloat())
        leftPath.lineTo(startX + DensityUtils.dpToPx(context, 22.0), 0f)
        leftPath.lineTo(startX + DensityUtils.dpToPx(context, 34.0), 0f)
        leftPath.lineTo(startX + DensityUtils.dpToPx(context, 12.0), measuredHeight.toFloat())
        leftPath.close()
        canvas?.drawPath(leftPath, paint)

        rightPath.reset()
        // The right stripe is 8dp wide with the same slant. Its bottom edge spans 24–32dp and its
        // top edge 46–54dp, inside the 56dp width that show() sets.
        val rightStartX = DensityUtils.dpToPx(context, 24.0).toFloat()
        rightPath.moveTo(rightStartX, measuredHeight.toFloat())
        rightPath.lineTo(rightStartX + DensityUtils.dpToPx(context, 22.0), 0f)
        rightPath.lineTo(rightStartX + DensityUtils.dpToPx(context, 30.0), 0f)
        rightPath.lineTo(rightStartX + DensityUtils.dpToPx(context, 8.0), measuredHeight.toFloat())
        rightPath.close()
        canvas?.drawPath(rightPath, paint)

    }

    private fun updateTranslationX(view: GuardShineView, animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        view.translationX = value
    }
}
