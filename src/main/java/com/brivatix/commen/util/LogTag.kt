package com.brivatix.commen.util

/**
 * Log tags of the live module. [tag] (also [getTag] and [get]) names the class that calls it, so a
 * line logged from LiveStudioPKView carries "LiveStudioPKView".
 */
object LogTag {
    const val LIVE_COMMON_LOG = "LiveCommon"

    @JvmStatic
    fun tag(): String {
        // [0] is getStackTrace (on Android a VMStack frame comes first), then this method; the
        // first frame outside these is the caller.
        val caller = Thread.currentThread().stackTrace.firstOrNull {
            it.className != LogTag::class.java.name && it.className != Thread::class.java.name &&
                it.className != "dalvik.system.VMStack"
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
