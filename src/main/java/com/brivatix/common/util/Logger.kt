package com.brivatix.common.util

/**
 * The log of the live and upload modules, written through [LogUtils].
 */
object Logger {
    @JvmStatic fun log(tag: String?, msg: Any?) = LogUtils.log(tag, msg)
    @JvmStatic fun info(tag: String?, msg: Any?) = LogUtils.info(tag, msg)
    @JvmStatic fun debug(tag: String?, msg: Any?) = LogUtils.debug(tag, msg)
    @JvmStatic fun d(tag: String?, msg: Any?) = LogUtils.debug(tag, msg)
}
