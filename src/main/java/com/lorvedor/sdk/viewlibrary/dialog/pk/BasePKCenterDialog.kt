/*
 * Base for centred PK dialogs that show a per-second countdown and close themselves when it ends.
 * A subclass calls startCountDown, which reports the starting value at once through
 * onCountDownTick and then replaces any running timer with an Rx interval. Each tick reaches
 * onCountDownTick on the main thread. Completion or an error dismisses the dialog, and onDismissed
 * disposes the timer.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import androidx.fragment.app.FragmentManager

import com.brivatix.ui.dialog.BaseCenterDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * PK中间区域对话框基类
 */
open class BasePKCenterDialog(manager: FragmentManager) : BaseCenterDialog(manager) {

    /**
     * 倒计时对象
     */
    private var countDownDisposable: Disposable? = null

    override fun onDismissed() {
        super.onDismissed()

        // Stops the timer so no later tick or dismiss runs against a dismissed dialog.
        disposeCountDown()
    }

    override fun onShown() {
        super.onShown()
    }

    /**
     * 释放倒计时
     */
    private fun disposeCountDown() {
        if (countDownDisposable != null && !countDownDisposable!!.isDisposed) {
            countDownDisposable!!.dispose()
        }
    }

    /**
     * 开启倒计时
     */
    protected fun startCountDown(count: Long) {
        // Shows the full count before the first interval emission arrives.
        onCountDownTick(count)

        disposeCountDown()

        // With count 3, interval emits 0, 1, 2 and take stops there; map turns these into 2, 1, 0,
        // so the display goes 3, 2, 1, 0 and then completion dismisses.
        countDownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(count)
                .subscribeOn(Schedulers.io())
                .map { count - it - 1L }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            dismiss()
                        },
                        onComplete = {
                            dismiss()
                        },
                        onNext = {
                            onCountDownTick(it)
                        }
                )
    }

    open fun onCountDownTick(time: Long) {}
}
