package com.lorvedor.sdk.im.net.response

import java.io.Serializable

/** A chat of the server's chat list: the other user (imSession), the last message and the unread count. */
class ChatListItemEntity : Serializable {
    var imSession: String? = null
    var remoteUserAvatar: String? = null
    var remoteUserNickname: String? = null
    var latestMessageId: String? = null
    var unreadCount: String? = null
    var lastMessage: LastMessage? = null

    class LastMessage : Serializable {
        var imUser: String? = null
        var messageId: String? = null
        var messageType: String? = null
        var messageContentType: String? = null
        var messageContent: String? = null
        var messageTime: String? = null
    }
}
