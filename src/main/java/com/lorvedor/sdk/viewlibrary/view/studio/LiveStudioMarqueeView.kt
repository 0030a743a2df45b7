/*
 * Plays queued text messages one at a time as a leftward scrolling, fading marquee. showNext takes
 * the head of the queue, sizes the text view to the message and starts a 5 second animation set
 * with this view as its listener. onAnimationStart makes the view visible, and onAnimationEnd
 * either hides it or chains the next message, so messages never overlap. The view starts gone.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioMarqueeBinding
import com.brivatix.common.util.Logger

@Deprecated("")
class LiveStudioMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), Animator.AnimatorListener {

    /**
     * Messages wait here in first-in, first-out order; showNext removes from the front.
     */
    private val queue = ArrayList<String>()
    private val binding = ViewLiveStudioMarqueeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isGone = true
    }

    private fun showNext() {
        val message: String? = queue.iterator().let {
            if (it.hasNext()) {
                val item = it.next()
                it.remove()
                item
            } else {
                null
            }
        }

        // A null or empty head ends the chain without starting an animation, so the view keeps its
        // current visibility.
        if (message.isNullOrEmpty()) {
            return
        }
        binding.tvContent.text = message
        val textWidth = binding.tvContent.paint.measureText(message).toInt() //文字长度
        // Setting the width to the measured text width makes the translation below move by exactly
        // the text's own width.
        val layoutParams = binding.tvContent.layoutParams
        layoutParams.width = textWidth
        binding.tvContent.layoutParams = layoutParams
        val set = AnimatorSet()

        // Thirteen evenly spaced keyframes keep the text opaque until the last twelfth of the run,
        // then fade it to 0.
        val alphaAnimator =
            ObjectAnimator.ofFloat(binding.tvContent, "alpha", 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f)

        // The keyframes step left in tenths of the width and then hold at the end. For 200 px of
        // text they run 0, -20, -40, … -200, -200.
        val distance = -textWidth.toFloat()
        val delta = distance / 10

        val translationXAnimator = ObjectAnimator.ofFloat(
            binding.tvContent, "translationX",
            0f, distance - 9 * delta, distance - 8 * delta, distance - 7 * delta, distance - 6 * delta,
            distance - 5 * delta, distance - 4 * delta, distance - 3 * delta, distance - 2 * delta,
            distance - 1 * delta, distance - 0 * delta, distance - 0 * delta
        )
        set.duration = 5000
        set.addListener(this)
        // The interpolator is set on the AnimatorSet, so it applies to both child animators and
        // the scroll slows toward its end.
        set.interpolator = DecelerateInterpolator()
        set.play(translationXAnimator).with(alphaAnimator)
        set.start()
    }

    override fun onAnimationRepeat(animation: Animator?) {
        Logger.d(TAG, "onAnimationRepeat")
    }

    override fun onAnimationEnd(animation: Animator?) {
        Logger.d(TAG, "onAnimationEnd")
        // The next message starts only after the previous one finishes.
        if (queue.isEmpty()) {
            visibility = GONE
        } else {
            showNext()
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
        Logger.d(TAG, "onAnimationCancel")
    }

    override fun onAnimationStart(animation: Animator?) {
        Logger.d(TAG, "onAnimationStart")
        visibility = VISIBLE
    }

    companion object {
        private val TAG = LiveStudioMarqueeView::class.java.simpleName
    }

}
