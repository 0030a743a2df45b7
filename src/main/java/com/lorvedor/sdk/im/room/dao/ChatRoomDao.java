package com.lorvedor.sdk.im.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorvedor.sdk.im.room.entity.ChatRoomDbEntity;

import java.util.List;

/**
 * Chats (conversations) of the local IM database, one row per owner and remote user (imSession).
 */
@Dao
public interface ChatRoomDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertChatRoom(ChatRoomDbEntity chatRoom);

    @Update
    int updateChatRoom(ChatRoomDbEntity chatRoom);

    @Query("DELETE FROM chat_room_table WHERE ownerImId = :ownerImId AND imSession = :remoteImId")
    int deleteChatRoom(String ownerImId, String remoteImId);

    @Query("SELECT * FROM chat_room_table WHERE ownerImId = :ownerImId AND imSession = :remoteImId")
    List<ChatRoomDbEntity> findChatRoom(String ownerImId, String remoteImId);

    /** All chats of the owner, the latest message first. */
    @Query("SELECT * FROM chat_room_table WHERE ownerImId = :ownerImId ORDER BY CAST(messageTime AS INTEGER) DESC, row_id DESC")
    List<ChatRoomDbEntity> findChatRoomList(String ownerImId);
}
