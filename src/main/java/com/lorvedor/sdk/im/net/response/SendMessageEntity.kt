package com.lorvedor.sdk.im.net.response

import java.io.Serializable

/** Answer of sending a private message: the server's id of the stored message. */
class SendMessageEntity : Serializable {
    var messageId: String? = null
}
