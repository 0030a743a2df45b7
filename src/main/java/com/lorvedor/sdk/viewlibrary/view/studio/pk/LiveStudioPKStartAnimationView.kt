/*
 * A ConstraintLayout that plays the intro shown when a PK match is found. startPk binds both
 * players' nicknames, IDs and avatars, then starts three animations together. The PK icon and the
 * lightning run resource-defined view animations. The left and right panels run a 3-second
 * property animation that slides them in and back out. Only the slide decides when the run is
 * over: its end or cancel hides the whole view, calls the per-run listener and then every
 * registered finish listener. stopAnimation and detaching from the window cancel all three.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkStartAnimationBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage


/**
 * pk匹配到时的动画
 */
class LiveStudioPKStartAnimationView : ConstraintLayout {

    /**
     * Inflated and attached into this layout by the only constructor, so the view must be built
     * with a Context and AttributeSet, as from XML.
     */
    private val viewBinding: ViewLiveStudioPkStartAnimationBinding

    /**
     * These stay null until the first run and are kept so a later run or cancel can stop the
     * previous one.
     */
    private var slideAnimator: AnimatorSet? = null
    private var lightningAnimation: AnimationSet? = null
    private var pkAnimation: AnimationSet? = null

    /**
     * Run after the per-run listener on every finish and kept across runs until
     * clearFinishListeners. A listener added twice runs twice.
     */
    private val finishListeners = mutableListOf<() -> Unit>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding =
            ViewLiveStudioPkStartAnimationBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling a running slide goes through the finish path, so listeners still fire and the
        // view becomes GONE when detached mid-run.
        cancelSlideAnimation()
        cancelPkAnimation()
        cancelLightningAnimation()
    }


    /**
     * 设置动画播放完毕监听器
     */
    fun setOnAnimationFinishListener(listener: () -> Unit) {
        finishListeners.add(listener)
    }

    /**
     * 开始pk动画
     */
    fun startPk(
        leftName: String?,
        leftNickname: String?,
        leftAvatar: String?,
        rightName: String?,
        rightNickname: String?,
        rightAvatar: String?,
        listener: () -> Unit
    ) {
        bindPlayers(leftName, leftNickname, leftAvatar, rightName, rightNickname, rightAvatar)
        playAnimations(listener)
    }

    /** Stops every running part of the start animation; a running slide still finishes the view. */
    fun stopAnimation() {
        cancelSlideAnimation()
        cancelPkAnimation()
        cancelLightningAnimation()
    }

    /**
     * 移除所有完毕监听
     */
    fun clearFinishListeners() {
        finishListeners.clear()
    }

    /**
     * 播放动画
     */
    private fun playAnimations(listener: () -> Unit) {
        // Order is icon, lightning, then slide; the slide is started last and alone triggers
        // finishAnimation.
        startPkAnimation()
        startLightningAnimation()
        startSlideAnimation(listener)
    }

    /**
     * 绑定pk用户
     */
    private fun bindPlayers(
        leftName: String?,
        leftNickname: String?,
        leftAvatar: String?,
        rightName: String?,
        rightNickname: String?,
        rightAvatar: String?
    ) {
        viewBinding.tvLeftNickname.text = leftNickname
        // The ID is built by string template, so a null name shows as the literal text ID:null.
        viewBinding.tvLeftName.text = "ID:$leftName"
        viewBinding.tvRightNickname.text = rightNickname
        viewBinding.tvRightName.text = "ID:$rightName"

        // A null avatar skips loadImage, so the image view keeps whatever it showed before.
        leftAvatar?.let {
            viewBinding.ivLeftAvatar.loadImage(it)
        }

        rightAvatar?.let {
            viewBinding.ivRightAvatar.loadImage(it)
        }
    }

    /**
     * 开启滑入屏幕动画
     */
    private fun startSlideAnimation(listener: () -> Unit) {
        // Cancelling a still-running earlier slide first fires finishAnimation with that earlier
        // run's listener.
        cancelSlideAnimation()

        // Four keyframes spread evenly over 3000 ms. The panel moves from -600 px to 0 in the
        // first second, holds in the second and slides back out in the third. The right panel
        // mirrors this from +600.
        val leftViewSlider = ObjectAnimator.ofFloat(viewBinding.clLeft, "translationX", -600f, 0f, 0f, -600f).apply {
            applyLinearTiming(this)
        }

        val rightViewSlider = ObjectAnimator.ofFloat(viewBinding.clRight, "translationX", 600f, 0f, 0f, 600f).apply {
            applyLinearTiming(this)
        }

        slideAnimator = AnimatorSet().apply {
            playTogether(leftViewSlider, rightViewSlider)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // finishAnimation sets GONE, so each run must make the view visible again when
                    // it starts.
                    visibility = View.VISIBLE
                }

                // The flag belongs to this run's listener object. Animator calls onAnimationEnd
                // after onAnimationCancel, and the flag stops finishAnimation from running twice.
                private var cancelled = false

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    finishAnimation(listener)
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled) {
                        finishAnimation(listener)
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }

    /**
     * 结束动画
     * @param listener 通知业务层和hide
     */
    private fun finishAnimation(listener: () -> Unit) {
        // The per-run listener is called before the registered listeners.
        visibility = View.GONE
        listener()
        finishListeners.forEach {
            it()
        }
    }

    /**
     * 设置3秒线性动画
     */
    private fun applyLinearTiming(animator: ObjectAnimator) = animator.apply {
        duration = 3000
        interpolator = LinearInterpolator()
    }

    /**
     * 开启闪电动画
     */
    private fun startLightningAnimation() {
        cancelLightningAnimation()
        // With false, each child animation keeps its own interpolator. The second child waits 1000
        // ms before it starts.
        lightningAnimation = AnimationSet(false).apply {
            addAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.pk_small_to_big1
                )
            )
            addAnimation(
                AnimationUtils.loadAnimation(context, R.anim.pk_normal_to_big)
                    .apply {
                        startOffset = 1000
                    }
            )
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    // The lightning is hidden once the whole set ends and is shown again on the
                    // next start.
                    viewBinding.ivLightning.visibility = View.INVISIBLE
                }

                override fun onAnimationStart(p0: Animation?) {
                    viewBinding.ivLightning.visibility = View.VISIBLE
                }
            })
        }
        viewBinding.ivLightning.startAnimation(lightningAnimation)
    }

    /**
     * 开始PK图标动画
     */
    private fun startPkAnimation() {
        cancelPkAnimation()
        pkAnimation = AnimationSet(false).apply {
            addAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.pk_big_to_small1
                )
            )
            addAnimation(
                AnimationUtils.loadAnimation(context, R.anim.pk_normal_to_big)
                    .apply {
                        startOffset = 1000
                    }
            )
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    // The icon is hidden once the set ends, mirroring the lightning handling.
                    viewBinding.ivPk.visibility = View.INVISIBLE
                }

                override fun onAnimationStart(p0: Animation?) {
                    viewBinding.ivPk.visibility = View.VISIBLE
                }
            })
        }
        viewBinding.ivPk.startAnimation(pkAnimation)
    }

    private fun cancelSlideAnimation() {
        slideAnimator?.run {
            // Only a running slide is cancelled, and that cancel triggers finishAnimation; a slide
            // that has already ended is left alone.
            if (isRunning) {
                cancel()
            }
        }
    }

    /**
     * 取消PK图标动画
     */
    private fun cancelPkAnimation() {
        pkAnimation?.run {
            // hasEnded is false while the set is still running or has not started, and only then
            // is it cancelled.
            if (!hasEnded()) {
                // 没执行完
                cancel()
            }
        }
    }

    /**
     * 取消闪电动画
     */
    private fun cancelLightningAnimation() {
        lightningAnimation?.run {
            if (!hasEnded()) {
                // 没执行完
                cancel()
            }
        }
    }
}
