package com.brivatix.ui.view

import android.animation.Animator

/**
 * 动画结束或取消时回调
 */
class AnimationCallbackListener(private val listener: (() -> Unit)?) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        listener?.invoke()
    }

    /**
     * A cancel reaches the listener twice, because Animator follows onAnimationCancel with
     * onAnimationEnd.
     */
    override fun onAnimationCancel(animation: Animator) {
        listener?.invoke()
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
