package com.lorvedor.sdk.im.net.response

import java.io.Serializable

/** The server's chat list. */
class ChatListEntity : Serializable {
    var messages: ArrayList<ChatListItemEntity>? = null
}
