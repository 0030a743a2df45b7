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
}
