package com.lorvedor.evlivemodule.manager

/** The log tag of the studio managers. */
object LogUtil {
    @JvmStatic
    fun getTag(): String = "EVLiveStudioManager"
}
