package com.lorvedor.sdk.im.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A private message row of the local IM database, for one owner (the logged-in IM user) and one
 * remote user. The stored fields are the server's (imUser = sender, messageType "2" = personal
 * message, messageContentType = MessageType code, messageContent, messageTime). The chat manager
 * and socket client also use the other names below; each is the same stored field.
 */
@Entity(tableName = "chat_message_table")
class ChatMessageEntity2 {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long = 0

    var ownerImId: String = ""
    var remoteImId: String = ""
    var messageId: String = ""
    var imUser: String = ""
    var messageType: String? = null
    var messageContentType: String? = null
    var messageContent: String? = null
    var messageTime: String? = null

    /** The remote user of the chat. */
    var chatUserId: String
        get() = remoteImId
        set(value) { remoteImId = value }

    /** The sender's IM id. */
    var senderImId: String
        get() = imUser
        set(value) { imUser = value }

    var from: String
        get() = imUser
        set(value) { imUser = value }

    var sender: String
        get() = imUser
        set(value) { imUser = value }

    /** The other side of the sender: the remote user for my messages, me for theirs. */
    val receiver: String
        get() = if (imUser == ownerImId) remoteImId else ownerImId

    var time: String
        get() = messageTime ?: ""
        set(value) { messageTime = value }

    var status: String?
        get() = messageType
        set(value) { messageType = value }

    var type: String?
        get() = messageContentType
        set(value) { messageContentType = value }

    var content: String?
        get() = messageContent
        set(value) { messageContent = value }

    override fun toString(): String =
        "ChatMessageEntity2(rowId=$rowId, ownerImId=$ownerImId, remoteImId=$remoteImId, messageId=$messageId, " +
            "imUser=$imUser, messageContentType=$messageContentType, messageTime=$messageTime)"
}
