package com.lorvedor.evlivemodule.dispatch

/** The log tag of the PK and link-mic command dispatchers. */
object LogTag {
    @JvmStatic
    fun getTag(): String = "EVLiveCommand"
}
