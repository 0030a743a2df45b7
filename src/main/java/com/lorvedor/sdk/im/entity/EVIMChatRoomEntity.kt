package com.lorvedor.sdk.im.entity

import com.lorvedor.sdk.im.annotation.MessageType

/** A private chat in the chat list: the other user, the last message and the unread count. */
class EVIMChatRoomEntity {
    var remoteImId: String? = null
    var remoteUserNickname: String? = null
    var remoteUserAvatar: String? = null
    var lastMessageId: String? = null
    var lastMessageFrom: String? = null
    var lastMessageTime: String? = null
    var lastMessageType: MessageType? = null
    var lastMessageTextContent: String? = null
    var lastOperationTime: Long = 0
    var unreadCount: String? = null
}
