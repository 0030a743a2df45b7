package com.brivatix.live.util

import app.res.EVLiveClient

object DebugLogger {

    fun logError(tag: String?, msg: String?) {
        // 仅在调试模式且未传入 tag 时生成默认标签
        if (EVLiveClient.isDebug() && tag == null) generateTag()
    }

    fun logDebug(tag: String?, msg: String?) {
        // 仅在调试模式且未传入 tag 时生成默认标签
        if (EVLiveClient.isDebug() && tag == null) generateTag()
    }

    /** A tag naming the calling class (the first stack frame outside this logger). */
    private fun generateTag(): String {
        val caller = Thread.currentThread().stackTrace.firstOrNull {
            it.className != DebugLogger::class.java.name && it.className != Thread::class.java.name
                && !it.className.startsWith("dalvik.") && !it.className.startsWith("java.")
        }
        return caller?.className?.substringAfterLast('.') ?: "DebugLogger"
    }
}
