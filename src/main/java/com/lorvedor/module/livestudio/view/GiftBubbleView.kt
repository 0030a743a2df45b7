/*
 * Floats number bubbles up from the bottom center, each fading out as it rises. showBubble takes a
 * TextView from the recycle queue, or inflates and adds a new one. It runs a fade-and-rise
 * animation on that view and queues the view again when the animation ends, so finished views are
 * reused rather than added each time.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.LiveStudioUtils
import com.brivatix.common.util.DensityUtils
import java.util.LinkedList
import java.util.Queue

class GiftBubbleView : RelativeLayout {

    private var maxBubbles = 10

    private var spacing = 10

    private val bubbleSize = DensityUtils.dp2px(context, 45.0)

    /**
     * Finished bubbles stay attached to the layout, left at alpha 0, until they are reused.
     */
    private val recycledViews: Queue<TextView> = LinkedList()

    private fun createBubbleView(): TextView {
        val layoutParam = RelativeLayout.LayoutParams(
                bubbleSize,
                bubbleSize
        )
        // Every bubble has the same anchor, so bubbles shown together overlap and differ only in
        // how far their animations have run.
        layoutParam.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        layoutParam.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE)
        val bubbleView = LayoutInflater.from(getContext())
            .inflate(R.layout.animation_module_tv_bubble_figure_view, null) as TextView
        addView(bubbleView, layoutParam)
        return bubbleView
    }

    fun showBubble(content: Int, duration: Int) {
        val bubbleView = if (recycledViews.peek() != null) {
            recycledViews.poll()
        } else {
            createBubbleView()
        }
        bubbleView.text = content.toString()

        // Both animators give explicit start values, which resets a reused view's leftover alpha
        // of 0 and its raised offset.
        val alpha = ObjectAnimator.ofFloat(bubbleView, "alpha", 1f, 0f)
        val marginTop = ObjectAnimator.ofFloat(
                bubbleView,
                "translationY",
                0f,
                (-(bubbleSize * 3)).toFloat()
        )
        val bubbleAnim = AnimatorSet().apply {
            this.duration = duration.toLong()
            play(alpha).with(marginTop)
        }

        bubbleAnim.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                recycledViews.add(bubbleView)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {

            }

        })
        LiveStudioUtils.prepareAnimation()
        bubbleAnim.start()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    }
}
