package com.brivatix.ui.view

import android.animation.Animator

/**
 * 动画结束或取消时回调
 */
class AnimationCallbackListener(private val listener: (() -> Unit)?) : Animator.AnimatorListener {

    private var cancelled = false

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) listener?.invoke()
        cancelled = false
    }

    /**
     * Animator follows onAnimationCancel with onAnimationEnd, so the end that comes after a
     * cancel does not reach the listener again.
     */
    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        listener?.invoke()
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
