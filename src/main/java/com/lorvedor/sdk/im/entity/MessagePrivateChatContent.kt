package com.lorvedor.sdk.im.entity

import java.io.Serializable

/** The content of a paid-call (solo) invitation message. */
class MessagePrivateChatContent : Serializable {
    var soloId: String? = null
}
