/*
 * Runs a 300-second countdown on a one-second interval and shows it as mm:ss text plus a percent
 * progress bar. On subscription the count view is hidden and the time and progress views are
 * shown. When the remaining time reaches zero the subscription is disposed, the views are switched
 * back and countDownFinish is called. The stored Disposable is shared by the observer and
 * cancelCountDown, which runs before each start and on detach.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.databinding.LayoutFreeGiftSubViewBinding
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityIfChanged
import com.brivatix.common.util.DelaySchedulerUtil

import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import rx.base.common.observer.callback.CountDownObserver

/**
 * 免费礼物
 */
class FreeGiftViewContainer(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding =
        LayoutFreeGiftSubViewBinding.inflate(LayoutInflater.from(context), this)

    val subViewBinding: LayoutFreeGiftSubViewBinding
        get() = binding

    /**
     * Called once the countdown reaches zero, after the views are switched back.
     */
    var countDownFinish: (() -> Unit)? = null

    /**
     * UTC keeps the local offset out of the output, so 299000 ms formats as "04:59".
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private var disposable: Disposable? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDown()
    }


    /**
     * 取消倒计时
     */
    fun cancelCountDown() {
        // A Disposable that is already disposed is left in the field untouched.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposable = null
            }
        }
    }

    /**
     * 开始倒计时 300s
     */
    fun startCountDown() {
        // Ends any running countdown first so two intervals never update the same views.
        cancelCountDown()

        DelaySchedulerUtil.interval(
            1,
            TimeUnit.SECONDS,
            object : CountDownObserver<Long>() {
                override fun onSubscribe(d: Disposable) {
                    // Stored so the zero tick and cancelCountDown can dispose this subscription.
                    disposable = d
                    setVisibilityIfChanged(subViewBinding.playerBottomMemedaLandscapeCount, View.GONE)
                    setVisibilityIfChanged(subViewBinding.playerBottomMemedaLandscapeProgress, View.VISIBLE)
                    setVisibilityIfChanged(subViewBinding.playerBottomMemedaLandscapeTime, View.VISIBLE)
                }

                fun onTick(elapse: Long) {
                    // Remaining seconds; an emitted 120 gives 180 s, "03:00", and progress
                    // 120*100/300 = 40.
                    val countLong = 300 - elapse
                    val millis = countLong * 1000
                    val currentTime = timeFormat.format(millis)
                    // At zero it disposes first, so the isDisposed check in onComplete passes and
                    // the views are reset.
                    if (countLong == 0L) {
                        disposable!!.dispose()
                        onComplete()
                    } else {
                        subViewBinding.playerBottomMemedaLandscapeTime.text = currentTime
                        subViewBinding.playerBottomMemedaLandscapeProgress.progress =
                            (elapse.toInt() * 100) / 300
                    }
                }

                override fun onNext(countTime: Long) {
                    onTick(countTime)

                }

                override fun onComplete() {
                    // The reset runs only when the stored subscription is already disposed, as
                    // after the zero tick.
                    if (disposable?.isDisposed == true) {
                        setVisibilityIfChanged(subViewBinding.playerBottomMemedaLandscapeTime, View.GONE)
                        setVisibilityIfChanged(subViewBinding.playerBottomMemedaLandscapeCount, View.VISIBLE)
                        setVisibilityIfChanged(subViewBinding.playerBottomMemedaLandscapeProgress, View.GONE)
                        countDownFinish?.invoke()
                        disposable = null
                    }
                }
            })
    }

    companion object
}
