package com.qz.video.im.fragment

/** The log tag of the message center screens. */
object LogTagProvider {
    @JvmStatic
    fun getTag(): String = "MessageCenter"
}
