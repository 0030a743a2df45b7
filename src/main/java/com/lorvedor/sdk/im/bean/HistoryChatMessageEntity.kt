package com.lorvedor.sdk.im.bean

import java.io.Serializable

/** A message of the server's chat history with one user. */
class HistoryChatMessageEntity : Serializable {
    var imUser: String? = null
    var messageId: String? = null
    var messageType: String? = null
    var messageContentType: String? = null
    var messageContent: String? = null
    var messageTime: String? = null
}
