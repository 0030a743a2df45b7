package com.lorvedor.sdk.im.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A chat (conversation) row of the local IM database: the owner, the remote user (imSession), the
 * last message as the server sends it (messageId, imUser, messageType, messageContentType,
 * messageContent, messageTime) and the unread count. The lastMessage* and remoteImId names read
 * and write the same stored fields.
 */
@Entity(tableName = "chat_room_table")
class ChatRoomDbEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long = 0

    var ownerImId: String = ""
    var imSession: String = ""
    var remoteUserAvatar: String = ""
    var remoteUserNickname: String = ""
    var latestMessageId: String = "0"
    var lastMarkReadMessageId: String = "0"
    var messageId: String = ""
    var imUser: String = ""
    var messageType: String? = null
    var messageContentType: String? = null
    var messageContent: String? = null
    var messageTime: String? = null
    var lastOperationTime: Long = 0
    var unreadCount: String? = null

    var remoteImId: String
        get() = imSession
        set(value) { imSession = value }

    var lastMessageId: String?
        get() = messageId
        set(value) { messageId = value ?: "" }

    var lastMessageFrom: String?
        get() = imUser
        set(value) { imUser = value ?: "" }

    var lastMessageTime: String?
        get() = messageTime
        set(value) { messageTime = value }

    /** The MessageType code of the last message. */
    var lastMessageType: String?
        get() = messageContentType
        set(value) { messageContentType = value }

    var lastMessageTextContent: String?
        get() = messageContent
        set(value) { messageContent = value }
}
