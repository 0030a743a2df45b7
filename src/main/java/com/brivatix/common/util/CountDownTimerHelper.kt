package com.brivatix.common.util

import android.os.CountDownTimer

/**
 * A restartable countdown that reports each tick with the minutes and seconds left.
 */
class CountDownTimerHelper {

    interface CountDownListener {
        fun onTick(millisUntilFinished: Long, minutes: Long, seconds: Long)
        fun onFinish()
    }

    data class TimeParts(val hours: Long, val minutes: Long, val seconds: Long)

    private var timer: CountDownTimer? = null

    /** Cancels a running countdown and starts a new one. */
    fun start(millisInFuture: Long, intervalMillis: Long, listener: CountDownListener) {
        cancel()
        timer = object : CountDownTimer(millisInFuture, intervalMillis) {
            override fun onTick(millisUntilFinished: Long) {
                val totalSeconds = millisUntilFinished / 1000
                listener.onTick(millisUntilFinished, totalSeconds / 60, totalSeconds % 60)
            }

            override fun onFinish() {
                listener.onTick(0, 0, 0)
                listener.onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
