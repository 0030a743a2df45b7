/*
 * Converts between the Room row types (ChatRoomDbEntity, ChatMessageEntity2) and the in-memory
 * EVIM entities in both directions. For each message, the type string is first mapped to a
 * MessageType by parseMessageType, and any unknown or null value becomes TEXT. The content string
 * is then either kept as plain text or JSON-decoded into the content class for that type;
 * toDbMessageEntity reverses this by encoding each type back to JSON. Two paths read more than the
 * entity passed in: chat rooms whose last message opens a red envelope query messageDao for the
 * original sender, and red envelope messages take their content from RedEnvelopeRepository.
 */
package com.lorvedor.sdk.im.util

import com.brivatix.common.util.JsonUtils
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.MessageGiftContent
import com.lorvedor.sdk.im.entity.MessageHookUpContent
import com.lorvedor.sdk.im.entity.MessageImageContent
import com.lorvedor.sdk.im.entity.MessageLiveContent
import com.lorvedor.sdk.im.entity.MessageOpenRedEnvelopContent
import com.lorvedor.sdk.im.entity.MessagePrivateChatContent
import com.lorvedor.sdk.im.entity.MessageTransferContent
import com.lorvedor.sdk.im.entity.MessageVideoContent
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.entity.ChatMessageEntity2
import com.lorvedor.sdk.im.room.entity.ChatRoomDbEntity
import com.lorvedor.sdk.im.room.repository.RedEnvelopeRepository

/**
 * 数据库/缓存实体 <===> 域实体 数据转换器
 */
object DataTransfer {

    private val mRedEnvelopeDao by lazy { IMDatabase.getInstance().getRedEnvelopeDao() }

    /**
     * Fetched from the IMDatabase instance on first access, so no DAO is obtained until a
     * conversion needs one.
     */
    private val messageDao by lazy { IMDatabase.getInstance().getMessageDao() }

    /**
     * 数据库聊天室实体 ==> 内存域聊天室实体
     * */
    fun toChatRoomEntities(list: List<ChatRoomDbEntity>): ArrayList<EVIMChatRoomEntity> {
        // Keeps input order, and an empty list yields an empty ArrayList.
        val result = ArrayList<EVIMChatRoomEntity>()
        list.forEach {
            val chatRoomEntity = toChatRoomEntity(it)
            result.add(chatRoomEntity)
        }
        return result
    }

    /**
     * Copies the room fields one by one, then may overwrite lastMessageFrom for open-red-envelope
     * rooms, so the order of these two steps matters.
     */
    private fun toChatRoomEntity(dbChatRoomEntity: ChatRoomDbEntity): EVIMChatRoomEntity {
        val evimChatRoomEntity = EVIMChatRoomEntity()
        // 数据库实体移动到内存
        val lastMessageType = parseMessageType(dbChatRoomEntity.lastMessageType)

        evimChatRoomEntity.remoteImId = dbChatRoomEntity.remoteImId
        evimChatRoomEntity.remoteUserAvatar = dbChatRoomEntity.remoteUserAvatar
        evimChatRoomEntity.remoteUserNickname = dbChatRoomEntity.remoteUserNickname
        evimChatRoomEntity.lastMessageFrom = dbChatRoomEntity.lastMessageFrom
        evimChatRoomEntity.lastMessageTime = dbChatRoomEntity.lastMessageTime
        evimChatRoomEntity.lastMessageId = dbChatRoomEntity.lastMessageId
        evimChatRoomEntity.unreadCount = dbChatRoomEntity.unreadCount
        evimChatRoomEntity.lastOperationTime = dbChatRoomEntity.lastOperationTime
        // Stored as the parsed enum rather than the raw string, so an unrecognised stored type
        // shows up here as TEXT.
        evimChatRoomEntity.lastMessageType = lastMessageType
        evimChatRoomEntity.lastMessageTextContent = dbChatRoomEntity.lastMessageTextContent

        // For an open-red-envelope room, lastMessageTextContent holds JSON that points to another
        // message. Its messageId is looked up for the current IM user, and the lookup result
        // decides lastMessageFrom.
        if (lastMessageType == MessageType.OPEN_RED_ENVELOPE) {
            "dbChatRoomEntity.messageContent = ${dbChatRoomEntity.lastMessageTextContent}"
            val messageOpenRedEnvelopContent = JsonUtils.fromJson(
                dbChatRoomEntity.lastMessageTextContent,
                MessageOpenRedEnvelopContent::class.java
            )

            val messageId = messageOpenRedEnvelopContent?.messageId
            "messageId = $messageId"
            // If parsing gives null, the messageId is missing or no row matches, the lookup runs
            // with an empty string or finds nothing, and lastMessageFrom becomes null, replacing
            // the value copied earlier.
            val fromImUser = messageDao.findMessages(ImSession.getImUserId() ?: "", messageId ?: "").firstOrNull()?.from
            "fromImUser = $fromImUser"
            evimChatRoomEntity.lastMessageFrom = fromImUser
        }

        return evimChatRoomEntity
    }

    /**
     * Compares the string against each enum constant's type value; null or any unmatched string
     * falls through to TEXT rather than failing.
     */
    private fun parseMessageType(type: String?): MessageType {
        return when (type) {
            MessageType.TEXT.type -> MessageType.TEXT
            MessageType.SEEK_TEXT.type -> MessageType.SEEK_TEXT
            MessageType.IMAGE.type -> MessageType.IMAGE
            MessageType.RED_ENVELOPE.type -> MessageType.RED_ENVELOPE
            MessageType.PRIVATE_CHAT.type -> MessageType.PRIVATE_CHAT
            MessageType.VIDEO.type -> MessageType.VIDEO
            MessageType.GIFT.type -> MessageType.GIFT
            MessageType.LIVE.type -> MessageType.LIVE
            MessageType.TRANSFER.type -> MessageType.TRANSFER
            MessageType.HOOK_UP.type -> MessageType.HOOK_UP
            MessageType.OPEN_RED_ENVELOPE.type -> MessageType.OPEN_RED_ENVELOPE
            else -> MessageType.TEXT
        }
    }

    /**
     * 数据库/缓存消息实体 ==> 内存域消息实体
     * */
    fun toMessageEntities(list: List<ChatMessageEntity2>): ArrayList<EVIMMessageEntity> {
        // Same order-preserving mapping as toChatRoomEntities, applied to message rows.
        val result = ArrayList<EVIMMessageEntity>()
        list.forEach {
            val messageEntity = toMessageEntity(it)
            result.add(messageEntity)
        }
        return result
    }

    /**
     * 数据库/缓存消息实体 ==> 内存域消息实体
     * */
    fun toMessageEntity(dbMessageEntity: ChatMessageEntity2): EVIMMessageEntity {
        val evimMessageEntity = EVIMMessageEntity()
        evimMessageEntity.rowId = dbMessageEntity.rowId
        evimMessageEntity.from = dbMessageEntity.from
        evimMessageEntity.time = dbMessageEntity.time
        evimMessageEntity.messageId = dbMessageEntity.messageId
        evimMessageEntity.remoteImId = dbMessageEntity.remoteImId
        // The type is read from messageContentType, the same field that toDbMessageEntity writes
        // messageType.type into, so a stored IMAGE row parses back to IMAGE.
        val messageType = parseMessageType(dbMessageEntity.messageContentType)
        evimMessageEntity.messageType = messageType
        // 根据消息类型转换实体
        val messageContent = dbMessageEntity.messageContent
        // TEXT and SEEK_TEXT keep the raw string; every other listed type is JSON-decoded into its
        // own content field, leaving the other content fields unset.
        when (messageType) {
            MessageType.TEXT -> {
                evimMessageEntity.messageTextContent = messageContent
            }

            MessageType.SEEK_TEXT -> {
                evimMessageEntity.messageTextContent = messageContent
            }

            MessageType.IMAGE -> {
                evimMessageEntity.messageImageContent =
                    JsonUtils.fromJson(messageContent, MessageImageContent::class.java)
            }

            // Red envelopes are the one case that passes the whole row to a repository instead of
            // decoding messageContent here.
            MessageType.RED_ENVELOPE -> {
                val messageRedEnvelopeContent =
                    RedEnvelopeRepository.getMessageRedEnvelopeContent(dbMessageEntity)
                evimMessageEntity.messageRedEnvelopeContent = messageRedEnvelopeContent

            }

            MessageType.PRIVATE_CHAT -> {
                evimMessageEntity.messagePrivateChatContent =
                    JsonUtils.fromJson(messageContent, MessagePrivateChatContent::class.java)
            }

            MessageType.VIDEO -> {
                evimMessageEntity.messageVideoContent =
                    JsonUtils.fromJson(messageContent, MessageVideoContent::class.java)
            }

            MessageType.GIFT -> {
                evimMessageEntity.messageGiftContent =
                    JsonUtils.fromJson(messageContent, MessageGiftContent::class.java)
            }

            MessageType.LIVE -> {
                evimMessageEntity.messageLiveContent =
                    JsonUtils.fromJson(messageContent, MessageLiveContent::class.java)
            }

            MessageType.TRANSFER -> {
                evimMessageEntity.messageTransferContent =
                    JsonUtils.fromJson(messageContent, MessageTransferContent::class.java)
            }

            MessageType.HOOK_UP -> {
                evimMessageEntity.messageHookUpContent =
                    JsonUtils.fromJson(messageContent, MessageHookUpContent::class.java)
            }

            MessageType.OPEN_RED_ENVELOPE -> {
                evimMessageEntity.messageOpenRedEnvelopContent =
                    JsonUtils.fromJson(messageContent, MessageOpenRedEnvelopContent::class.java)
            }

            else -> {

            }
        }
        return evimMessageEntity
    }

    /**
     * 内存域消息实体 ==> 数据库/缓存消息实体
     * */
    fun toDbMessageEntity(evIMMessageEntity: EVIMMessageEntity): ChatMessageEntity2 {
        // Null from, time and messageId become empty strings. messageContentType stays null when
        // the entity has no type.
        val dbMessageEntity = ChatMessageEntity2()
        dbMessageEntity.rowId = evIMMessageEntity.rowId
        dbMessageEntity.from = evIMMessageEntity.from ?: ""
        dbMessageEntity.time = evIMMessageEntity.time ?: ""
        dbMessageEntity.messageId = evIMMessageEntity.messageId ?: ""
        dbMessageEntity.messageContentType = evIMMessageEntity.messageType?.type
        // 根据消息类型转换实体
        val messageType = evIMMessageEntity.messageType
        // Mirrors toMessageEntity: for example, an IMAGE entity stores its messageImageContent as
        // JSON, and reading that row back restores it through fromJson. A null type takes the else
        // branch and stores "{}".
        val messageContent = when (messageType) {
            MessageType.TEXT -> {
                evIMMessageEntity.messageTextContent
            }

            MessageType.SEEK_TEXT -> {
                evIMMessageEntity.messageTextContent
            }

            MessageType.IMAGE -> {
                JsonUtils.toJson(evIMMessageEntity.messageImageContent)
            }

            MessageType.RED_ENVELOPE -> {
                JsonUtils.toJson(evIMMessageEntity.messageRedEnvelopeContent)
            }

            MessageType.PRIVATE_CHAT -> {
                JsonUtils.toJson(evIMMessageEntity.messagePrivateChatContent)
            }

            MessageType.VIDEO -> {
                JsonUtils.toJson(evIMMessageEntity.messageVideoContent)
            }

            MessageType.GIFT -> {
                JsonUtils.toJson(evIMMessageEntity.messageGiftContent)
            }

            MessageType.LIVE -> {
                JsonUtils.toJson(evIMMessageEntity.messageLiveContent)
            }

            MessageType.TRANSFER -> {
                JsonUtils.toJson(evIMMessageEntity.messageTransferContent)
            }

            MessageType.HOOK_UP -> {
                JsonUtils.toJson(evIMMessageEntity.messageHookUpContent)
            }

            MessageType.OPEN_RED_ENVELOPE -> {
                JsonUtils.toJson(evIMMessageEntity.messageOpenRedEnvelopContent)
            }

            else -> {
                "{}"
            }
        }
        // For TEXT and SEEK_TEXT the text content is stored directly and may be null.
        dbMessageEntity.messageContent = messageContent
        return dbMessageEntity
    }

}
