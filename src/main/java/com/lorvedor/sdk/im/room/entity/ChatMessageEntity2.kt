package com.lorvedor.sdk.im.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A private message row of the local IM database, for one owner (the logged-in IM user) and one
 * remote user. The server's fields (imUser, messageType, messageContentType, messageContent,
 * messageTime) are kept as received; from/senderImId, time, type, content and status are the
 * local copies the chat manager writes when it sends (status "2" = sent by me).
 */
@Entity(tableName = "chat_message_table")
class ChatMessageEntity2 {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long = 0

    var ownerImId: String = ""
    var remoteImId: String = ""
    var chatUserId: String = ""
    var messageId: String = ""
    var imUser: String = ""
    var senderImId: String = ""
    var from: String = ""
    var sender: String = ""
    var receiver: String = ""
    var time: String = ""
    var status: String? = null
    var type: String? = null
    var content: String? = null
    var messageType: String? = null
    var messageContentType: String? = null
    var messageContent: String? = null
    var messageTime: String? = null

    override fun toString(): String =
        "ChatMessageEntity2(rowId=$rowId, ownerImId=$ownerImId, remoteImId=$remoteImId, messageId=$messageId, " +
            "messageContentType=$messageContentType, messageTime=$messageTime)"
}
