package com.lorvedor.evlivemodule.log.config

/**
 * The User-Agent the live module sends to a room's message server; YZBApplication sets it at
 * start-up.
 */
object ServerUrlProvider {
    private var userAgent: String? = null

    @JvmStatic
    fun setUserAgent(userAgent: String?) {
        this.userAgent = userAgent
    }

    @JvmStatic
    fun getUserAgent(): String? = userAgent
}
