package com.lorvedor.sdk.im.entity

import java.io.Serializable

/** The content of a hook-up (greeting) message. */
class MessageHookUpContent : Serializable {
    var message: String? = null
}
