package com.lorvedor.sdk.im.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A chat (conversation) row of the local IM database: the owner, the remote user (imSession /
 * remoteImId), the last message as received and as shown, and the unread count.
 */
@Entity(tableName = "chat_room_table")
class ChatRoomDbEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long = 0

    var ownerImId: String = ""
    var imSession: String = ""
    var remoteImId: String = ""
    var remoteUserAvatar: String = ""
    var remoteUserNickname: String = ""
    var latestMessageId: String = "0"
    var lastMarkReadMessageId: String? = null
    var messageId: String = ""
    var imUser: String = ""
    var messageType: String? = null
    var messageContentType: String? = null
    var messageContent: String? = null
    var messageTime: String? = null
    var lastMessageId: String? = null
    var lastMessageFrom: String? = null
    var lastMessageTime: String? = null
    var lastMessageType: String? = null
    var lastMessageTextContent: String? = null
    var lastOperationTime: Long = 0
    var unreadCount: String? = null
}
