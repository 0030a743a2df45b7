package com.qz.video.utils.thread

import android.os.Handler
import android.os.Looper

private val mainHandler = Handler(Looper.getMainLooper())

/** Runs [task] on the main thread after [delayMillis]. */
fun runDelayed(task: Runnable, delayMillis: Long) {
    mainHandler.postDelayed(task, delayMillis)
}

/** Runs [task] on the main thread: at once when already there, else posted. */
fun runOnUiThread(task: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) task() else mainHandler.post { task() }
}
