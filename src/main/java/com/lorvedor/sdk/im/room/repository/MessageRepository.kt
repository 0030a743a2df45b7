/*
 * Stores and reads chat messages for the session owner through MessageDao. saveHistoryMessages
 * turns server history entries into ChatMessageEntity2 rows, gives each one the rowId of a stored
 * message with the same messageId, and passes it to saveMessage. saveMessage skips red-envelope
 * messages that are already stored. getMessage is also used by ChatRoomRepository to check that a
 * marked-read message exists locally. Methods that read the owner id from the session throw when
 * it is unset; saveMessage uses the id already on the entity.
 */
package com.lorvedor.sdk.im.room.repository

import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.bean.HistoryChatMessageEntity
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.dao.MessageDao
import com.lorvedor.sdk.im.room.entity.ChatMessageEntity2
import com.lorvedor.sdk.im.util.ImLogger
import com.lorvedor.sdk.im.util.ImSession

object MessageRepository {
    private val TAG = MessageRepository::class.java.simpleName

    private val messageDao: MessageDao by lazy { IMDatabase.getInstance().messageDao }

    private fun getOwnerImId(): String {
        return ImSession.getOwnerImId() ?: throw Exception("未设置 ownerImId")
    }

    /**
     * 删除与 remoteImId 对应的会话的所有聊天记录
     * @param remoteImId
     */
    fun deleteChatHistory(remoteImId: String) {
        // Deletes by both owner and remote id, so other owners' history with the same remote
        // stays; the count is only logged.
        val deleteHistoryCount = messageDao.deleteChatHistory(getOwnerImId(), remoteImId)
        ImLogger.debug(
            "deleteChatRoomWithHistoryMessage",
            "1 删除了与 $remoteImId 的 $deleteHistoryCount 条数据"
        );
    }

    /**
     * A null messageId is queried as an empty string; only the first matching row is returned, or
     * null when there is none.
     */
    fun getMessage(remoteImId: String, messageId: String?): ChatMessageEntity2? {
        return messageDao.queryMessage(getOwnerImId(), remoteImId, messageId ?: "")
            .getOrNull(0)
    }

    /**
     * 保存历史聊天记录
     */
    fun saveHistoryMessages(remoteImId: String, historyMessageList: ArrayList<HistoryChatMessageEntity>?) {
        ImLogger.info(TAG, "-----------------------------------------------------------------------------")
        ImLogger.info(TAG, "| 保存聊天记录到本地数据库： ${historyMessageList?.size} 条")
        ImLogger.info(TAG, "-----------------------------------------------------------------------------")

        // A null list saves nothing.
        historyMessageList?.forEach { oldDbMessageEntity ->
            val newDbMessageEntity = ChatMessageEntity2().apply {
                // The session is read again for each entry, so a missing owner id throws partway
                // through and entries saved before it stay saved.
                ownerImId = getOwnerImId()
                this.remoteImId = remoteImId
                imUser = oldDbMessageEntity.imUser ?: ""
                messageId = oldDbMessageEntity.messageId ?: ""
                messageType = oldDbMessageEntity.messageType
                messageContentType = oldDbMessageEntity.messageContentType
                messageContent = oldDbMessageEntity.messageContent
                messageTime = oldDbMessageEntity.messageTime
            }

            // 本地已存在的消息沿用原来的 rowId
            getMessage(remoteImId, messageId = oldDbMessageEntity.messageId)?.let {
                newDbMessageEntity.rowId = it.rowId
            }

            val insertId = saveMessage(newDbMessageEntity)
            ImLogger.info(
                TAG,
                "| 将聊天数据[$oldDbMessageEntity]保存到数据库，保存到数据的 rowId = ${insertId}"
            )
        }

        ImLogger.info(
            TAG,
            "-----------------------------------------------------------------------------"
        )
    }

    /**
     * 保存会话消息，如果是红包，要检查是否已经存在，存在则不保存
     */
    fun saveMessage(dbMessageEntity: ChatMessageEntity2): Long {
        if (dbMessageEntity.messageContentType == MessageType.RED_ENVELOPE.type) {

            //检查是否已经存在，存在则不保存
            messageDao.findRedEnvelopeByMessage(
                dbMessageEntity.ownerImId,
                dbMessageEntity.messageId
            )?.apply {
                if (isNotEmpty()) {
                    // 0L tells callers that nothing was inserted; a null or empty lookup result
                    // falls through to a normal insert.
                    return@saveMessage 0L
                }

            }
        }
        // Returns whatever the DAO reports for the insert, which saveHistoryMessages only logs.
        return messageDao.insertMessage(dbMessageEntity)
    }

}
