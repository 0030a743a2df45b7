package com.lorvedor.sdk.im.bean

import java.io.Serializable

/** A push received on the IM socket: its module ("privateletter") and, for private letters, the message. */
class SocketReceiveEntity : Serializable {
    var module: String? = null
    var privateLetterMessage: PrivateLetterMessage? = null

    /** A private message pushed to me; messageType "1" = unknown kind, "2" = personal message. */
    class PrivateLetterMessage : Serializable {
        var imUser: String? = null
        var toImUser: String? = null
        var messageId: String? = null
        var messageType: String? = null
        var messageContentType: String? = null
        var messageContent: String? = null
        var messageTime: String? = null
    }
}
