/*
 * An overlay that, each time it becomes visible, resets its vertical offset and starts a
 * one-minute timer. When the timer fires, the view slides up by its own height over 500 ms and is
 * set to GONE at the end. Hiding or detaching the view disposes the pending timer and cancels a
 * running slide. It also exposes its binding, an ID hint text, and the screen-capture button's
 * visibility and click listener.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ClearViewBinding
import com.brivatix.common.util.DelaySchedulerUtil
import rx.base.common.observer.callback.CountDownObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 清屏的View
 */
class LiveStudioClearView : ConstraintLayout {

    private var timerDisposable: Disposable? = null
    private val binding = ClearViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Built lazily, so the slide distance -height is taken from the view's height at the first
     * slide; later size changes do not update it.
     */
    private val translationAnimation: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, -height.toFloat())
            .apply {
                duration = 500
                addListener(object: Animator.AnimatorListener{
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // This goes through the overridden setVisibility, so dismissTimer also
                        // runs here.
                        this@LiveStudioClearView.visibility = View.GONE
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                })
            }
    }


    val mViewBinding: ClearViewBinding
        get() = binding

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissTimer()
    }

    fun setIDHint(hintContent: String) {
        binding.idTv.text = hintContent
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            // Undoes any earlier slide so a view shown again appears in place.
            translationY = 0f
            startTimer()
        } else {
            dismissTimer()
        }
    }


    fun setScreenCaptureAction(visibility: Int, clickListener: OnClickListener) {
        binding.imageScreenCapture.visibility = visibility
        binding.imageScreenCapture.setOnClickListener(clickListener)
    }

    /**
     * 显示一分钟后清屏
     */
    private fun startTimer() {

        // Any earlier timer is cancelled first, so repeated VISIBLE calls restart the full minute
        // instead of stacking timers.
        dismissTimer()

        DelaySchedulerUtil.timer(
            1,
            TimeUnit.MINUTES,
            object : CountDownObserver<Long>() {
                override fun onNext(t: Long) {
                    super.onNext(t)
                    // 清屏
                    cancelAnimation()
                    translationAnimation.start()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Kept so that dismissTimer can stop the countdown before it fires.
                    timerDisposable = d
                }
            },
        )
    }

    private fun cancelAnimation() {
        if (translationAnimation.isRunning) {
            translationAnimation.cancel()
        }

    }

    private fun dismissTimer() {
        timerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                // The field is cleared only when the disposable was still live; an already
                // disposed one stays referenced and is skipped on the next call.
                timerDisposable = null
            }
        }
        cancelAnimation()
    }




}
