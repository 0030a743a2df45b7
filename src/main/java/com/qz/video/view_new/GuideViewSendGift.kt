/*
 * Gift-sending guide overlay that inflates layout_guide_view_send_gift and runs a scale animation
 * on its mask image and a translate animation on its pointer image. Both run only while the view
 * is VISIBLE; any other visibility, or detaching from the window, cancels them through
 * cancelAnimations.
 */
package com.qz.video.view_new

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rose.lily.R

/**
 * @description 送礼引导
 */
class GuideViewSendGift : ConstraintLayout {
    /**
     * Shared by the start and cancel paths; null when nothing was started or after a cancel.
     */
    private var maskAnimation: Animation? = null
    private var pointerAnimation: Animation? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ViewGroup.inflate(context, R.layout.layout_guide_view_send_gift, this)
    }

    private fun startAnimations() {
        // Clears any earlier pair first, so calling with VISIBLE twice restarts both animations
        // cleanly.
        cancelAnimations()
        maskAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.anim_scale_90_to_100
        )
        val maskView: ImageView = findViewById(R.id.iv_send_gift_mask)
        maskView.startAnimation(maskAnimation)

        pointerAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.anim_translate_nagative_50px_to_positive_50px
        )
        val pointerView: ImageView = findViewById(R.id.iv_send_gift_pointer_hint)
        pointerView.startAnimation(pointerAnimation)
    }

    private fun cancelAnimations() {
        // Only a running animation is cancelled and its field set to null; an ended one is left as
        // is until replaced.
        maskAnimation?.takeIf { false == it.hasEnded() }?.let {
            it.cancel()
            maskAnimation = null
        }
        pointerAnimation?.takeIf { false == it.hasEnded() }?.let {
            it.cancel()
            pointerAnimation = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }


    /**
     * GONE and INVISIBLE are both treated as hidden and stop the animations.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (visibility == View.VISIBLE) {
            startAnimations()
        } else {
            cancelAnimations()
        }
    }
}
