/*
 * Declares the SQL for rows of chat_message_table. Writes go by row_id. Reads either find a
 * message by its server messageId or page through one chat by row_id, from newest to oldest. A
 * later page is anchored on the oldest message of the page before it.
 */
package com.lorvedor.sdk.im.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorvedor.sdk.im.room.entity.ChatMessageEntity2;

import java.util.List;

/**
 * Private messages of the local IM database. Every query is scoped to one owner (the signed-in IM
 * user); within a chat, rows are ordered by row_id, the order they were stored in.
 */
@Dao
public interface MessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertMessage(ChatMessageEntity2 message);

    @Update
    int updateMessage(ChatMessageEntity2 message);

    /**
     * Writes '2' into messageType of the one row picked by row_id. Because the owner and chat are
     * checked too, a row_id from another chat changes nothing and 0 is returned.
     */
    @Query("UPDATE chat_message_table SET messageType = '2' WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId AND row_id = :rowId")
    int markMessageSent(String ownerImId, String remoteImId, long rowId);

    /**
     * Removes only the chat's messages. The chat row in chat_room_table stays until ChatRoomDao
     * deletes it.
     */
    @Query("DELETE FROM chat_message_table WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId")
    int deleteChatHistory(String ownerImId, String remoteImId);

    /**
     * messageId is not unique in the table, so this can return several rows from any of the
     * owner's chats, oldest stored first.
     */
    @Query("SELECT * FROM chat_message_table WHERE ownerImId = :ownerImId AND messageId = :messageId ORDER BY row_id")
    List<ChatMessageEntity2> queryMessages(String ownerImId, String messageId);

    /**
     * Runs the same SQL as queryMessages.
     */
    @Query("SELECT * FROM chat_message_table WHERE ownerImId = :ownerImId AND messageId = :messageId ORDER BY row_id")
    List<ChatMessageEntity2> findByOwnerAndMessageId(String ownerImId, String messageId);

    /**
     * Runs the same SQL as queryMessages.
     */
    @Query("SELECT * FROM chat_message_table WHERE ownerImId = :ownerImId AND messageId = :messageId ORDER BY row_id")
    List<ChatMessageEntity2> findMessages(String ownerImId, String messageId);

    /**
     * Also requires the sender imUser to match.
     */
    @Query("SELECT * FROM chat_message_table WHERE ownerImId = :ownerImId AND imUser = :imUser AND messageId = :messageId ORDER BY row_id")
    List<ChatMessageEntity2> findMessages(String ownerImId, String imUser, String messageId);

    @Query("SELECT * FROM chat_message_table WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId AND messageId = :messageId ORDER BY row_id")
    List<ChatMessageEntity2> queryMessage(String ownerImId, String remoteImId, String messageId);

    /**
     * The query has no ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM chat_message_table WHERE ownerImId = :ownerImId AND messageId = :messageId AND messageContentType = '2'")
    List<ChatMessageEntity2> findRedEnvelopeByMessage(String ownerImId, String messageId);

    /**
     * Returns at most one row, the chat's most recently stored message, or an empty list.
     */
    @Query("SELECT * FROM chat_message_table WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId ORDER BY row_id DESC LIMIT 1")
    List<ChatMessageEntity2> findLastMessage(String ownerImId, String remoteImId);

    /** The newest [pageSize] messages of a chat, newest first. */
    @Query("SELECT * FROM chat_message_table WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId ORDER BY row_id DESC LIMIT :pageSize")
    List<ChatMessageEntity2> queryLatestMessages(String ownerImId, String remoteImId, int pageSize);

    /**
     * The [pageSize] messages of a chat stored before the message [lastMessageId] (sent at
     * [lastMessageTime]), newest first.
     */
    @Query("SELECT * FROM chat_message_table WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId AND row_id < "
            + "(SELECT IFNULL(MIN(row_id), 0) FROM chat_message_table WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId "
            + "AND (messageId = :lastMessageId OR (messageId = '' AND messageTime = :lastMessageTime))) ORDER BY row_id DESC LIMIT :pageSize")
    List<ChatMessageEntity2> queryHistoryMessages(String ownerImId, String remoteImId, int pageSize, String lastMessageId,
                                                  String lastMessageTime);
}
