/*
 * Wiggles the button's icon in bursts while the view and its window are visible. An AnimatorSet
 * plays the rotator and listens to itself. When a burst ends or is cancelled, the rotator's delay
 * becomes five seconds and playIconAnimation starts it again. So the first burst waits half a
 * second and later ones wait five. Window visibility changes start or stop the cycle.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomBarEverydayRechargeButtonBinding

class LiveStudioBottomBarEverydayRechargeButton : ConstraintLayout, Animator.AnimatorListener {

    private val binding = ViewLiveStudioBottomBarEverydayRechargeButtonBinding.inflate(LayoutInflater.from(context), this)
    private val animatorSet = AnimatorSet().apply { addListener(this@LiveStudioBottomBarEverydayRechargeButton) }
    /**
     * Swings from 0 to -10 to 10 and back to 0 degrees in 100 ms. repeatCount 10 plays it 11
     * times, about 1.1 s per burst.
     */
    private val rotateAnimator = ObjectAnimator.ofFloat(binding.ivIcon, "rotation", 0f, -10f, 10f, 0f).apply {
        duration = 100
        repeatCount = 10
        startDelay = 500
    }

    private var isWindowShown = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Does nothing while the window is hidden, and cancels instead of starting while this view is
     * not visible.
     */
    private fun playIconAnimation() {
        if (!isWindowShown) return
        if (!isVisible) {
            animatorSet.cancel()
        } else {
            animatorSet.playSequentially(rotateAnimator)
            animatorSet.start()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        with(rotateAnimator) {
            startDelay = 5000
        }
        playIconAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {
        // Cancel reschedules just like end does. playIconAnimation stops when the view or its window
        // is not visible.
        with(rotateAnimator) {
            startDelay = 5000
        }
        playIconAnimation()
    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Set before cancelling, so that when a running set is cancelled, the callback's
        // playIconAnimation call returns instead of restarting.
        isWindowShown = visibility == View.VISIBLE
        if (visibility == View.VISIBLE) {
            playIconAnimation()
        } else {
            binding.ivIcon.clearAnimation()
            animatorSet.cancel()
        }
    }
}
