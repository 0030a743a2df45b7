package com.brivatix.commen.util

import com.brivatix.common.util.LogUtils

/**
 * Logs an exception that escaped a task of the cached thread pool, instead of letting it end the
 * app.
 */
object CachedThreadExceptionHandler : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        LogUtils.error(thread.name, "uncaught: $throwable")
    }
}
