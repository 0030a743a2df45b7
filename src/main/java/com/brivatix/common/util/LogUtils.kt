package com.brivatix.common.util

import android.util.Log

/**
 * The app's log: every level goes to logcat under the given tag. Debug-level lines (d, debug,
 * verbose) are written only while [debugEnabled] is on; the about screen turns it on.
 */
object LogUtils {

    @JvmField
    var debugEnabled: Boolean = false

    private fun text(msg: Any?): String = msg?.toString() ?: "null"

    @JvmStatic
    fun log(tag: String?, msg: Any?) {
        Log.i(tag ?: "LogUtils", text(msg))
    }

    @JvmStatic
    fun info(tag: String?, msg: Any?) = log(tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: Any?) = log(tag, msg)

    @JvmStatic
    fun logInfo(tag: String?, msg: Any?) = log(tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: Any?) {
        if (debugEnabled) Log.d(tag ?: "LogUtils", text(msg))
    }

    @JvmStatic
    fun d(tag: String?, msg: Any?) = debug(tag, msg)

    @JvmStatic
    fun logDebug(tag: String?, msg: Any?) = debug(tag, msg)

    @JvmStatic
    fun verbose(tag: String?, msg: Any?) {
        if (debugEnabled) Log.v(tag ?: "LogUtils", text(msg))
    }

    @JvmStatic
    fun error(tag: String?, msg: Any?) {
        Log.e(tag ?: "LogUtils", text(msg))
    }

    @JvmStatic
    fun e(tag: String?, msg: Any?) = error(tag, msg)

    @JvmStatic
    fun loge(tag: String?, msg: Any?) = error(tag, msg)

    /** Logs that [caller] is about to use [target]. */
    @JvmStatic
    fun trace(target: Class<*>, caller: String?) {
        debug(target.simpleName, "used by $caller")
    }
}
