/*
 * Gives the live module several names for the same three LogUtils levels, so callers can log a tag
 * and message in whichever form they use.
 */
package com.brivatix.commen.util

import com.brivatix.common.util.LogUtils

/**
 * The live module's log, written through [LogUtils].
 */
object LogHelper {
    @JvmStatic fun log(tag: String?, msg: Any?) = LogUtils.log(tag, msg)
    @JvmStatic fun info(tag: String?, msg: Any?) = LogUtils.info(tag, msg)
    @JvmStatic fun i(tag: String?, msg: Any?) = LogUtils.info(tag, msg)
    @JvmStatic fun printLog(tag: String?, msg: Any?) = LogUtils.log(tag, msg)
    @JvmStatic fun debug(tag: String?, msg: Any?) = LogUtils.debug(tag, msg)
    @JvmStatic fun d(tag: String?, msg: Any?) = LogUtils.debug(tag, msg)
    @JvmStatic fun error(tag: String?, msg: Any?) = LogUtils.error(tag, msg)
    /**
     * c writes at the plain log level, like log and printLog.
     */
    @JvmStatic fun c(tag: String?, msg: Any?) = LogUtils.log(tag, msg)
}
