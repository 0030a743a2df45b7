package com.lorvedor.sdk.im.util

import com.lorvedor.sdk.im.EVIMClient

/**
 * SDK 内部日志工具类
 * 仅当 SDK debug 模式开启时拼接日志内容
 */
object ImLogger {

    /**
     * 是否开启 debug 模式，通过 EVIMClient 获取
     */
    @JvmStatic
    private fun isLogEnabled(): Boolean {
        return EVIMClient.debugEnabled
    }

    @JvmStatic
    fun getCallerInfo(): String {
        var result: String
        try {
            // 获取调用堆栈
            val stackTraceElements = Thread.currentThread().stackTrace
            val sb = StringBuilder()
            
            // 下标 4 对应调用 debug/info 的代码位置
            if (stackTraceElements != null) {
                // Index 4 depends on the exact call depth through debug or info. Adding another
                // wrapper around getCallerInfo moves the caller to a different index.
                val stackTraceElement = stackTraceElements[4]
                // The extension of the file name is dropped, so "Main.java" becomes
                // "Main".
                sb.append(
                    "${stackTraceElement.fileName.substringBeforeLast('.')}" +
                    ".${stackTraceElement.methodName}#${stackTraceElement.lineNumber}"
                )
            }
            result = sb.toString()
        } catch (e: NullPointerException) {
            result = "PROGUARDED"
        }
        return result
    }

    /**
     * debug 级别日志，仅在 debug 模式下拼接日志内容
     * @param tag 日志标签
     * @param message 日志内容
     */
    @JvmStatic
    fun debug(tag: String, message: String) {
        // The stack walk runs only when debug mode is on.
        if (isLogEnabled()) {
            val log = "${getCallerInfo()}--$message"
        }
    }

    /**
     * info 级别日志，仅在 debug 模式下拼接日志内容
     * @param tag 日志标签
     * @param message 日志内容
     */
    @JvmStatic
    fun info(tag: String, message: String) {
        if (isLogEnabled()) {
            val log = "${getCallerInfo()}--$message"
        }
    }
}
