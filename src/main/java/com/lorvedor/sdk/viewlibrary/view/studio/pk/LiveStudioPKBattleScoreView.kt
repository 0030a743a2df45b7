/*
 * Draws a two-sided battle score bar: a left and a right score label over a seek bar whose
 * progress marks how the total is split. updateScores is the entry point. It stops any running
 * scroll, then updates each label with a scale pulse, but only if that side's stored score
 * changed. It then maps the new scores to a position in 200..800 and animates the seek bar there
 * from its current progress, using a 16 ms Rx interval observed on the main thread. showPkResult
 * and resetProgressDrawable only swap the bar's background drawable.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkBattleScoreBinding
import com.brivatix.common.util.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LiveStudioPKBattleScoreView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {
    companion object {
        private val TAG = LiveStudioPKBattleScoreView::class.java.simpleName
    }

    private val binding = ViewLiveStudioPkBattleScoreBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Holds the running scroll animation so cancelScroll can stop it before the next one starts.
     */
    private var scrollDisposable: Disposable? = null

    init {
        binding.seekBar.thumb
    }

    /**
     * Span used for unequal non-zero splits; added to the 200 offset, so positions run from 200 to
     * 800.
     */
    private val range = 600
    private var leftScore = 0
    private var rightScore = 0

    /**
     * Grows to 1.5x over 200 ms with the pivot at the view's left-bottom corner, so the left label
     * expands rightward and upward.
     */
    private val leftAnimation = ScaleAnimation(
        1f,
        1.5f,
        1f,
        1.5f,
        ScaleAnimation.RELATIVE_TO_SELF,
        0f,
        ScaleAnimation.RELATIVE_TO_SELF,
        1f
    ).apply {
        repeatMode = ScaleAnimation.RESTART
        duration = 100 * 2L
    }

    /**
     * Pivot at the right-bottom corner, so the right label expands leftward and upward.
     */
    private val rightAnimation = ScaleAnimation(
        1f,
        1.5f,
        1f,
        1.5f,
        ScaleAnimation.RELATIVE_TO_SELF,
        1f,
        ScaleAnimation.RELATIVE_TO_SELF,
        1f
    ).apply {
        repeatMode = ScaleAnimation.RESTART
        duration = 100 * 2L
    }

    private val currentSeekBarPosition
        get() = binding.seekBar.progress

    /**
     * Equal scores, including 0 vs 0, give the centre 500. A zero side pins the bar to 200 or 800.
     * Otherwise the left share is scaled into 200..800; for example, 30 vs 10 gives 0.75 * 600 +
     * 200 = 650.
     */
    private fun computePosition2(
        leftScore: Int,
        rightScore: Int
    ): Int {
        LogUtils.log(TAG, "computePosition($leftScore, $rightScore)")
        return if (leftScore == rightScore) {
            500
        } else if (0 == leftScore) {
            200
        } else if (0 == rightScore) {
            800
        } else {
            val percentage = leftScore / (leftScore + rightScore).toFloat()

            LogUtils.log(TAG, "computePosition($leftScore, $rightScore)  percentage = $percentage")
            val position = (percentage * range).plus(200f).toInt()
            LogUtils.log(TAG, "computePosition($leftScore, $rightScore)  position = $position")

            position
        }
    }

    /**
     * Clamps both ends to 200..800 and steps linearly from one to the other, one step per 16 ms
     * frame.
     */
    private fun smoothScroll2(from: Int, to: Int, duration: Int = 500) {
        LogUtils.log("LiveStudioPKBattleView", "smoothScroll($from, $to, $duration)")

        var finalFrom = from
        var finalTo = to

        if (finalFrom < 200) {
            finalFrom = 200
        } else if (finalFrom > 800) {
            finalFrom = 800
        }

        if (finalTo < 200) {
            finalTo = 200
        } else if (finalTo > 800) {
            finalTo = 800
        }

        // A 500 ms duration gives 31 frames; from 500 to 650 the step is about 4.84.
        val count = (duration / 16f).toLong()
        val delta = (finalTo - finalFrom) / count.toFloat()

        scrollDisposable = Observable
            .interval(0, 16, TimeUnit.MILLISECONDS)
            .take(count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onComplete = { binding.seekBar.progress = finalTo },
                onNext = {
                    val progress = (finalFrom + delta * it).toInt()
                    LogUtils.log("LiveStudioPKBattleView", "smoothScroll  it = $it  progress = $progress")
                    binding.seekBar.progress = progress
                }
            )
    }

    private fun updateLeftScore(
        from: Int,
        to: Int,
        duration: Int = 500
    ) {
        // Unchanged scores skip both the text update and the pulse animation.
        if (leftScore == to) {
            return
        }

        // 左侧更新分数
        binding.tvLeft.text = String.format("我方%s", to)
        binding.tvLeft.startAnimation(leftAnimation)

        // Stored so the next call can compare against it.
        leftScore = to
    }

    private fun updateRightScore(
        from: Int,
        to: Int,
        duration: Int = 500
    ) {
        if (rightScore == to) {
            return
        }

        // 右侧更新分数
        binding.tvRight.text = String.format("%s对方", to)
        binding.tvRight.startAnimation(rightAnimation)

        rightScore = to
    }

    private fun cancelScroll() {
        // Disposes only a subscription that exists and is still running.
        if (null != scrollDisposable && false == scrollDisposable?.isDisposed) {
            scrollDisposable?.dispose()
        }
    }

    fun updateScores(leftScore: Int, rightScore: Int) {
        // Stops the old interval first, so it no longer writes progress while the new scroll
        // starts from wherever the bar currently is.
        cancelScroll()
        updateLeftScore(this.leftScore, leftScore)
        updateRightScore(this.rightScore, rightScore)
        smoothScroll2(currentSeekBarPosition, computePosition2(leftScore, rightScore))
    }

    fun resetProgressDrawable() {
        binding.seekBar.progressDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.layer_list_live_studio_pk_battle_bg, context.theme,
        )
    }

    /**
     * Result 1 shows the defeat background, 2 shows the victory background, and any other value
     * leaves the drawable unchanged.
     */
    fun showPkResult(pkResult: Int) {
        when (pkResult) {
            1 -> {
                // lose
                binding.seekBar.progressDrawable = ResourcesCompat.getDrawable(
                    resources, R.drawable.layer_list_live_studio_pk_battle_defeat_bg, context.theme
                )
            }
            2 -> {
                //win
                binding.seekBar.progressDrawable = ResourcesCompat.getDrawable(
                    resources, R.drawable.layer_list_live_studio_pk_battle_victory_bg, context.theme
                )
            }
            else -> {
//                ignore
            }
        }
    }
}
