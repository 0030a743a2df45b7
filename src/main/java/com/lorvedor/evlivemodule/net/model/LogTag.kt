package com.lorvedor.evlivemodule.net.model

/** The log tag of the live module's view models. */
object LogTag {
    @JvmStatic
    fun get(): String = "EVLiveModel"
}
