/*
 * Login screen background with two tall image strips that scroll up and down endlessly in opposite
 * directions. The constructor inflates the layout, loads the left and right images with Glide,
 * sizes each strip to four times 270dp and sets its starting offset. Attaching to a window starts
 * one animator per strip, and detaching cancels them, so the animators run only while the view is
 * attached.
 */
package com.qz.video.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.util.LiveStudioUtils
import com.brivatix.common.util.DensityUtils
import com.rose.lily.R

class LoginBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private var leftAnimator: Animator? = null
    private var rightAnimator: Animator? = null

    companion object {
        /**
         * One pass through a strip's keyframes takes 30 seconds; with REVERSE repeat it then plays
         * backward.
         */
        private const val DURATION = 30 * 1000L
    }

    private val baseHeight = DensityUtils.dp2px(context, 270f)

    private val fullHeight: Int = baseHeight * 4

    /**
     * Screen height in pixels; fullHeight minus this is how far a strip travels, e.g. 3240 - 2400
     * = 840 px at density 3.
     */
    private val screenHeight: Int = context.resources.displayMetrics.heightPixels

    init {
        inflate(context, R.layout.layout_login_background_image, this)
        setWillNotDraw(false)
        findViewById<ImageView>(R.id.iv_left_place_holder).apply {
            Glide.with(context).load(R.mipmap.ic_login_place_holder_left).into(this)
            layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = fullHeight
                // LayoutParams has no translationY, so this sets the ImageView's own offset; the
                // left strip starts top-aligned.
                translationY = 0F
                layoutParams = this
            }
        }
        findViewById<ImageView>(R.id.iv_right_place_holder).apply {
            Glide.with(context).load(R.mipmap.ic_login_place_holder_right).into(this)
            layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = fullHeight
                // The right strip starts shifted up by its overflow, so its bottom lines up with
                // the screen bottom.
                translationY = -(fullHeight - screenHeight).toFloat()
                layoutParams = this
            }

        }

    }

    /**
     * Applies linear, endlessly reversing 30 s timing, calls LiveStudioUtils.prepareAnimation()
     * and starts the animator, returning the same instance.
     */
    private fun configureAnimator(animator: ValueAnimator): ValueAnimator {
        return animator.apply {
            duration = DURATION
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }.apply {
            LiveStudioUtils.prepareAnimation()
            start()
        }
    }

    private fun stopLeftAnimator() {
        leftAnimator?.run {
            // The reference is cleared only after a running animator is cancelled; a stopped one
            // stays assigned until it is replaced.
            if (isRunning) {
                cancel()
                leftAnimator = null
            }
        }
    }

    private fun stopRightAnimator() {
        rightAnimator?.run {
            if (isRunning) {
                cancel()
                rightAnimator = null
            }
        }
    }

    private fun startLeftAnimator() {
        // Stopping first keeps a second attach from leaving an older animator running alongside
        // the new one.
        stopLeftAnimator()
        // Keyframes go from the current offset up to -overflow and back to 0, e.g. 0, -840, 0.
        leftAnimator = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.iv_left_place_holder), "translationY",
            findViewById<ImageView>(R.id.iv_left_place_holder).translationY,
            -(findViewById<ImageView>(R.id.iv_left_place_holder).layoutParams.height - screenHeight).toFloat(),
            0F
        ).apply {
            configureAnimator(this)
        }
    }

    private fun startRightAnimator() {
        stopRightAnimator()
        // Mirror of the left strip: from its start offset to 0 and back to -overflow, so the two
        // strips move against each other.
        rightAnimator = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.iv_right_place_holder), "translationY",
            findViewById<ImageView>(R.id.iv_right_place_holder).translationY,
            0F,
            -(findViewById<ImageView>(R.id.iv_right_place_holder).layoutParams.height - screenHeight).toFloat(),
        ).apply {
            configureAnimator(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLeftAnimator()
        startRightAnimator()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLeftAnimator()
        stopRightAnimator()
    }

}
