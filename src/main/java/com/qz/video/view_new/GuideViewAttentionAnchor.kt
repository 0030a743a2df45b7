/*
 * Guide overlay that inflates layout_guide_view_attention_anchor and animates two of its images
 * only while shown. setVisibility drives it: VISIBLE starts a scale animation on the mask image
 * and a translate animation on the pointer image, and any other value cancels both. Detaching from
 * the window also cancels them.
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
 * 立即关注引导
 */
class GuideViewAttentionAnchor : ConstraintLayout {
    /**
     * Kept so cancelAnimations can stop it later; null before the first start and after a cancel.
     */
    private var maskAnimation: Animation? = null
    private var pointerAnimation: Animation? = null
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ViewGroup.inflate(context, R.layout.layout_guide_view_attention_anchor, this)
    }


    /**
     * Cancels first so a repeated VISIBLE call restarts both animations instead of stacking them;
     * the views are looked up again on each call.
     */
    private fun startAnimations() {
        cancelAnimations()
        maskAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.anim_scale_90_to_100
        )
        val maskView: ImageView = findViewById(R.id.iv_attention_mask)
        maskView.startAnimation(maskAnimation)

        pointerAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.anim_translate_nagative_50px_to_positive_50px
        )
        val pointerView: ImageView = findViewById(R.id.iv_attention_pointer_hint)
        pointerView.startAnimation(pointerAnimation)
    }

    private fun cancelAnimations() {
        // An animation that has already ended is neither cancelled nor cleared, so the field keeps
        // it until the next start replaces it.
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
     * Runs after the superclass has applied the new visibility, so the animations follow every
     * visibility change.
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
