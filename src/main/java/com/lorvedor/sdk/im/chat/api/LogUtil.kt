package com.lorvedor.sdk.im.chat.api

/**
 * Base of the IM SDK's API objects; it gives each one its log tag, its class's simple name.
 */
open class LogUtil {
    protected val tag: String
        get() = javaClass.simpleName
}
