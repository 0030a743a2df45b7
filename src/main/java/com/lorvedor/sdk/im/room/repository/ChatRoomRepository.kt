/*
 * Keeps the local chat-room list in the database in step with the server's list for the current
 * session owner. saveChatRoomList merges each server item with the stored room row and with the
 * newest stored message for that remote id, then updates or inserts the row. The other methods
 * read or delete rows keyed by owner id and remote id. Both DAOs come lazily from the IMDatabase
 * singleton on first use. Methods that go through getOwnerImId throw when the session has no owner
 * id, so it must be set before they run; saveChatRoomList falls back to an empty id instead.
 */
package com.lorvedor.sdk.im.room.repository

import com.lorvedor.sdk.im.net.response.ChatListItemEntity
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.dao.ChatRoomDao
import com.lorvedor.sdk.im.room.dao.MessageDao
import com.lorvedor.sdk.im.room.entity.ChatRoomDbEntity
import com.lorvedor.sdk.im.util.ImLogger
import com.lorvedor.sdk.im.util.ImSession
import com.lorvedor.sdk.im.util.toLongOrDefault

object ChatRoomRepository {
    private val TAG = MessageRepository::class.java.simpleName

    /**
     * Resolved lazily, so IMDatabase is not touched until a method first needs this DAO.
     */
    private val chatRoomDao: ChatRoomDao by lazy { IMDatabase.getInstance().chatRoomDao }
    private val messageDao: MessageDao by lazy { IMDatabase.getInstance().messageDao }

    /**
     * Throws a plain Exception when the session holds no owner id, so every caller of this helper
     * fails rather than querying without an owner.
     */
    private fun getOwnerImId(): String {
        return ImSession.getOwnerImId() ?: throw Exception("未设置 ownerImId")
    }

    fun deleteChatRoom(remoteImId: String) {
        chatRoomDao.deleteChatRoom(getOwnerImId(), remoteImId)

    }

    /**
     * Scans the owner's rooms for this remoteImId and returns its lastMarkReadMessageId only if
     * that message is still stored locally; it returns "0" when no room matches or the message is
     * gone.
     */
    fun getLastMarkReadMessageId2(remoteImId: String): String {
        chatRoomDao.findChatRoomList(getOwnerImId()).forEach {
            if (it.remoteImId != remoteImId) {
                // Acts as continue: rooms for other remote ids are skipped.
                return@forEach
            }
            val message = MessageRepository.getMessage(remoteImId, it.lastMarkReadMessageId)
            // The labeled return leaves the whole function at the first match, so later rows with
            // the same remote id are never checked.
            return@getLastMarkReadMessageId2 if (message != null) it.lastMarkReadMessageId else "0"
        }
        return "0"
    }

    /**
     * 更新聊天列表记录
     *
     * One save at a time: refreshes run on io threads, and two letters in a row must not both find
     * no room and insert it twice.
     */
    @Synchronized
    fun saveChatRoomList(data: ArrayList<ChatListItemEntity>?, lastMarkReadMessageId: String?) {
        ImLogger.info(TAG, "-----------------------------------------------------------------------------")
        ImLogger.info(TAG, "| 保存聊天室数据到本地数据库： ${data?.size} 条")
        ImLogger.info(TAG, "-----------------------------------------------------------------------------")

        // A null list saves nothing, and the header log above then reports null as the size.
        data?.forEach { chatListItemEntity ->
            // 转成保存数据
            val chatRoomDbEntity = ChatRoomDbEntity().apply {
                latestMessageId = chatListItemEntity.latestMessageId ?: "0"
                messageId = chatListItemEntity.lastMessage?.messageId ?: ""
                imUser = chatListItemEntity.lastMessage?.imUser ?: ""
                messageType = chatListItemEntity.lastMessage?.messageType
                messageContentType = chatListItemEntity.lastMessage?.messageContentType
                messageContent = chatListItemEntity.lastMessage?.messageContent
                messageTime = chatListItemEntity.lastMessage?.messageTime
                // Unlike getOwnerImId, this falls back to an empty id instead of throwing.
                ownerImId = ImSession.getOwnerImId() ?: ""
                imSession = chatListItemEntity.imSession ?: ""
                remoteUserAvatar = chatListItemEntity.remoteUserAvatar ?: ""
                remoteUserNickname = chatListItemEntity.remoteUserNickname ?: ""
                unreadCount = chatListItemEntity.unreadCount
            }

            // 更新数据库
            val ownerImId = ImSession.getOwnerImId() ?: ""
            // The item's imSession serves as the remote id for both lookups and is also stored as
            // the row's imSession.
            val remoteImId = chatListItemEntity.imSession ?: ""
            // Parsed here only to decide whether a new room is inserted; the entity keeps the raw
            // unreadCount.
            val unreadCount = chatListItemEntity.unreadCount.toLongOrDefault()

            val dbChatListItemEntity = chatRoomDao.findChatRoom(ownerImId, remoteImId).getOrNull(0)
            // The newest locally stored message for this owner and remote pair is compared below
            // with the server's last message.
            val localLastMessage = messageDao.findLastMessage(ownerImId, remoteImId).getOrNull(0)
            ImLogger.info(TAG, "| ------------  localLastMessage.messageContent = ${localLastMessage?.messageContent}")
            if (dbChatListItemEntity != null) {
                ImLogger.info(TAG, "| localLastMessage.messageTime = ${localLastMessage?.messageTime}   dbChatListItemEntity.messageTime = ${chatRoomDbEntity.messageTime}")
                // Times are compared as numbers, e.g. a local messageTime of "1700" against a
                // server time of "1650" makes the local message the room's last message, while
                // equal times keep the server's values.
                if (localLastMessage != null && localLastMessage.messageTime.toLongOrDefault() > chatRoomDbEntity.messageTime.toLongOrDefault()) {
                    ImLogger.info(TAG, "| 1111111  localLastMessage.messageContent = ${localLastMessage.messageContent}")

                    // 本地最后一条消息比服务端返回的新，用本地消息刷新会话数据
                    chatRoomDbEntity.messageId = localLastMessage.messageId
                    chatRoomDbEntity.imUser = localLastMessage.imUser
                    chatRoomDbEntity.messageType = localLastMessage.messageType
                    chatRoomDbEntity.messageContentType = localLastMessage.messageContentType
                    chatRoomDbEntity.messageContent = localLastMessage.messageContent
                    chatRoomDbEntity.messageTime = localLastMessage.messageTime
                }

                // Copying the stored rowId lets updateChatRoom address the existing row instead of
                // a new one.
                chatRoomDbEntity.rowId = dbChatListItemEntity.rowId
                val updateDbCount = chatRoomDao.updateChatRoom(chatRoomDbEntity)
                ImLogger.info(TAG, "| 将聊天室数据[$chatListItemEntity]更新到数据库，保存到数据的 rowId = ${updateDbCount}")
            } else {
                // A room not yet stored is created when the server reports unread messages, e.g.
                // unreadCount "2"; with "0" it falls through to the local content-type check, and
                // if that also fails nothing is stored.
                if (0 < unreadCount) {
                    // 新会话且有未读就插入数据库
                    val insertDbCount = chatRoomDao.insertChatRoom(chatRoomDbEntity)
                    ImLogger.info(TAG, "| 将聊天室数据[$chatListItemEntity]插入到数据库，保存到数据的 rowId = ${insertDbCount}")
                } else if (localLastMessage != null && "5" == localLastMessage.messageContentType) {
                    ImLogger.info(TAG, "| 将聊天室数据  qweqwe ")
                    // 新会话且本地最后一条消息的内容类型为 5 时，用本地消息插入数据库
                    chatRoomDbEntity.messageId = localLastMessage.messageId
                    chatRoomDbEntity.imUser = localLastMessage.imUser
                    chatRoomDbEntity.messageType = localLastMessage.messageType
                    chatRoomDbEntity.messageContentType = localLastMessage.messageContentType
                    chatRoomDbEntity.messageContent = localLastMessage.messageContent
                    chatRoomDbEntity.messageTime = localLastMessage.messageTime


                    chatRoomDao.insertChatRoom(chatRoomDbEntity)
                }
            }
        }

        ImLogger.info(TAG, "-----------------------------------------------------------------------------")
    }

    /**
     * Returns only rooms stored under the current owner id and throws when none is set.
     */
    fun getChatRoomList(): List<ChatRoomDbEntity> {
        return chatRoomDao.findChatRoomList(getOwnerImId())
    }
}
