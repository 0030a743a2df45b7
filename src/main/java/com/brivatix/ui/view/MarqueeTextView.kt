/*
 * A ConstraintLayout around one text view that scrolls its text once from the right edge to past
 * the left edge whenever setText is called. setText sizes the text view to the text's one-line
 * width, then starts a reused AnimatorSet that translates it. If this view has not been measured
 * yet, both steps are deferred with post. The set is built on the first run, and later runs only
 * change the move animator's start and end values. The set is exposed through
 * getMTranslateAnimator.
 */
package com.brivatix.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.LogUtils
import com.brivatix.ui.databinding.ViewMarqueeTextBinding
import kotlin.math.min

class MarqueeTextView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Zero means this view has not been measured, and in that case no animation starts.
     */
    private var parentViewWidth = 0
    private var textLayoutParams: ConstraintLayout.LayoutParams
    private val translateAnimator = AnimatorSet()
    private val binding = ViewMarqueeTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        textLayoutParams = binding.tvText.layoutParams as ConstraintLayout.LayoutParams
        // Records the width after the first layout pass.
        post { initParentWidth() }
    }

    private fun updateTextWidth() {
        val layoutParams = textLayoutParams
        val textStr = binding.tvText.text.toString()
        // Makes the text view exactly as wide as the text on one line, independent of this view's
        // width.
        layoutParams.width = binding.tvText.paint.measureText(textStr).toInt()
        binding.tvText.layoutParams = layoutParams
    }

    private fun initParentWidth() {
        parentViewWidth = measuredWidth
        LogUtils.log("MarqueeTextView", "init parentViewWidth = $parentViewWidth")
    }

    private fun startTranslateAnimation(parentViewWidth: Int) {
        if (parentViewWidth == 0) {
            return
        }

        // Stops any running scroll before it is restarted from the right edge.
        translateAnimator.cancel()
        binding.tvText.translationX = measuredWidth.toFloat()
        val moveAnimator = translateAnimator.childAnimations.filterIsInstance<ObjectAnimator>().firstOrNull()
        if (moveAnimator != null) {
            // The end value is the more negative of minus this view's width and minus the text
            // width. A width of 300 with text 500 wide gives 300 to -500, and text 100 wide gives
            // 300 to -300.
            moveAnimator.setFloatValues(binding.tvText.translationX, min(-binding.tvText.translationX, -textLayoutParams.width.toFloat()))
            translateAnimator.start()
            return
        }
        translateAnimator.apply {
            // The 3 s linear move starts after a 0.5 s delay. The following 0.5 s ValueAnimator
            // changes no view and only extends the set before it ends.
            play(ObjectAnimator.ofFloat(binding.tvText, "translationX", binding.tvText.translationX, min(-binding.tvText.translationX, -textLayoutParams.width.toFloat())).apply {
                interpolator = LinearInterpolator()
                duration = 3000
                startDelay = 500
            }).before(ValueAnimator.ofInt(0, 1).apply {
                interpolator = LinearInterpolator()
                duration = 500
            })
        }.start()
    }

    fun getMTranslateAnimator(): AnimatorSet {
        return translateAnimator
    }

    fun setText(text: CharSequence?) {
        // LinkMovementMethod makes clickable spans in the text respond to taps, and a transparent
        // highlight hides the tap highlight.
        binding.tvText.text = text?.trim()
        binding.tvText.movementMethod = LinkMovementMethod.getInstance()
        binding.tvText.highlightColor = Color.TRANSPARENT

        // A width of 0 means layout has not happened yet, so sizing and animation wait for the
        // posted run.
        parentViewWidth = measuredWidth
        if (parentViewWidth == 0) {
            post {
                parentViewWidth = measuredWidth
                LogUtils.log("MarqueeTextView", "post measuredWidth = $measuredWidth   width = $width")
                updateTextWidth()
                startTranslateAnimation(parentViewWidth)
            }
        } else {
            LogUtils.log("MarqueeTextView", "width = $width  parentViewWidth = $parentViewWidth ")
            updateTextWidth()
            startTranslateAnimation(parentViewWidth)
        }
    }

}
