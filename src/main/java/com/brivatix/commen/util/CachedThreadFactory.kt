/*
 * Creates every pool thread with the same fixed name and sends its uncaught exceptions to
 * CachedThreadExceptionHandler.
 */
package com.brivatix.commen.util

import java.util.concurrent.ThreadFactory

/**
 * 缓存线程工厂
 */
object CachedThreadFactory : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        val t = Thread(runnable, "cachedThreadPool")
        // 设置线程异常捕捉器
        t.uncaughtExceptionHandler = CachedThreadExceptionHandler
        return t
    }
}
