package com.brivatix.commen.util

/**
 * Log tags of the live module. [tag] (also [getTag] and [get]) names the class that calls it, so a
 * line logged from LiveStudioPKView carries "LiveStudioPKView".
 */
object LogTag {
    const val LIVE_COMMON_LOG = "LiveCommon"

    @JvmStatic
    fun tag(): String {
        // [0] is getStackTrace, [1] this method; the first frame outside LogTag is the caller.
        val caller = Thread.currentThread().stackTrace.firstOrNull {
            it.className != LogTag::class.java.name && it.className != Thread::class.java.name
        } ?: return LIVE_COMMON_LOG
        return caller.className.substringAfterLast('.').substringBefore('$')
    }

    @JvmStatic
    fun getTag(): String = tag()

    @JvmStatic
    fun get(): String = tag()
}

/** The simple class name of the receiver, as a log tag. */
fun Any.logTag(): String = javaClass.simpleName
