/*
 * Runs the chat-list SQL for ChatRoomDao. Inserts and updates bind a ChatRoomDbEntity into fixed
 * statements, and deletes compile a one-off statement. Reads map each cursor row back into a new
 * entity. Insert and update share bindColumns, so the 14 names in COLUMNS, the placeholders and
 * the binding order must stay aligned: row_id is bound before the columns on insert and after them
 * on update. Both finds go through one query helper that binds every argument as text.
 */
package com.lorvedor.sdk.im.room.dao;

import static com.lorvedor.sdk.im.room.dao.MessageDaoImpl.bindNullable;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvedor.sdk.im.room.entity.ChatRoomDbEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ChatRoomDao (written in the form Room's compiler generates). Each write
 * runs in its own transaction.
 */
public final class ChatRoomDaoImpl implements ChatRoomDao {
    /**
     * Lists the columns without row_id and is reused by both statements. The update builds its SET
     * clause from this text, so each name must stay wrapped in backticks and separated by "`,".
     */
    private static final String COLUMNS = "`ownerImId`,`imSession`,`remoteUserAvatar`,`remoteUserNickname`,`latestMessageId`,"
            + "`lastMarkReadMessageId`,`messageId`,`imUser`,`messageType`,`messageContentType`,`messageContent`,`messageTime`,"
            + "`lastOperationTime`,`unreadCount`";

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ChatRoomDbEntity> __insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<ChatRoomDbEntity> __updateAdapter;

    public ChatRoomDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Room's adapters keep one compiled statement and reuse it for later writes on this DAO.
        this.__insertionAdapter = new EntityInsertionAdapter<ChatRoomDbEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a row_id of 0 into NULL, so a new entity gets the next
                // AUTOINCREMENT id. A nonzero row_id makes INSERT OR REPLACE overwrite that row.
                // There are 15 placeholders: one for row_id plus the 14 columns.
                return "INSERT OR REPLACE INTO `chat_room_table` (`row_id`," + COLUMNS
                        + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatRoomDbEntity value) {
                stmt.bindLong(1, value.getRowId());
                bindColumns(stmt, 2, value);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ChatRoomDbEntity>(__db) {
            @Override
            public String createQuery() {
                // The replace call turns "`ownerImId`,`imSession`,…,`unreadCount`" into
                // "`ownerImId` = ?,`imSession` = ?,…,`unreadCount`". The appended " = ?" completes
                // the last column, giving 14 SET placeholders with row_id at 15.
                return "UPDATE OR ABORT `chat_room_table` SET " + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `row_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatRoomDbEntity value) {
                bindColumns(stmt, 1, value);
                // Index 15 is the place after the 14 columns that bindColumns binds starting at 1.
                stmt.bindLong(15, value.getRowId());
            }
        };
    }

    /**
     * Binds the 14 columns in COLUMNS order, starting at index first. For example, first = 2 on
     * insert puts ownerImId at 2 and unreadCount at 15. NOT NULL columns go through bindString,
     * which rejects null, so those entity fields must be set. Nullable columns go through
     * bindNullable.
     */
    private static void bindColumns(SupportSQLiteStatement stmt, int first, ChatRoomDbEntity value) {
        stmt.bindString(first, value.getOwnerImId());
        stmt.bindString(first + 1, value.getImSession());
        stmt.bindString(first + 2, value.getRemoteUserAvatar());
        stmt.bindString(first + 3, value.getRemoteUserNickname());
        stmt.bindString(first + 4, value.getLatestMessageId());
        bindNullable(stmt, first + 5, value.getLastMarkReadMessageId());
        stmt.bindString(first + 6, value.getMessageId());
        stmt.bindString(first + 7, value.getImUser());
        bindNullable(stmt, first + 8, value.getMessageType());
        bindNullable(stmt, first + 9, value.getMessageContentType());
        bindNullable(stmt, first + 10, value.getMessageContent());
        bindNullable(stmt, first + 11, value.getMessageTime());
        stmt.bindLong(first + 12, value.getLastOperationTime());
        bindNullable(stmt, first + 13, value.getUnreadCount());
    }

    @Override
    public long insertChatRoom(ChatRoomDbEntity chatRoom) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the id of the new or replaced row. Because only row_id is a key, an entity
            // with row_id 0 adds a second row even when a chat already exists for the same owner
            // and session.
            long result = __insertionAdapter.insertAndReturnId(chatRoom);
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateChatRoom(ChatRoomDbEntity chatRoom) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is 0 when no row has that row_id.
            // OR ABORT undoes the statement and throws on a constraint error.
            int result = __updateAdapter.handle(chatRoom);
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteChatRoom(String ownerImId, String remoteImId) {
        __db.assertNotSuspendingTransaction();
        // The remote id is matched against imSession. The statement is compiled before the
        // transaction and closed in finally, even if the delete throws. The result is the number
        // of rows deleted.
        SupportSQLiteStatement stmt = __db.compileStatement("DELETE FROM chat_room_table WHERE ownerImId = ? AND imSession = ?");
        stmt.bindString(1, ownerImId);
        stmt.bindString(2, remoteImId);
        __db.beginTransaction();
        try {
            int result = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
            try {
                stmt.close();
            } catch (IOException ignored) {
            }
        }
    }

    private List<ChatRoomDbEntity> query(String sql, String... args) {
        // acquire takes a pooled query object sized for the arguments. release in finally returns
        // it to the pool, so it must not be used after this method returns.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            statement.bindString(i + 1, args[i]);
        }
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // getCount sizes the list to the rows found. getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is missing from the result.
            List<ChatRoomDbEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ChatRoomDbEntity item = new ChatRoomDbEntity();
                item.setRowId(cursor.getLong(cursor.getColumnIndexOrThrow("row_id")));
                item.setOwnerImId(cursor.getString(cursor.getColumnIndexOrThrow("ownerImId")));
                item.setImSession(cursor.getString(cursor.getColumnIndexOrThrow("imSession")));
                item.setRemoteUserAvatar(cursor.getString(cursor.getColumnIndexOrThrow("remoteUserAvatar")));
                item.setRemoteUserNickname(cursor.getString(cursor.getColumnIndexOrThrow("remoteUserNickname")));
                item.setLatestMessageId(cursor.getString(cursor.getColumnIndexOrThrow("latestMessageId")));
                String lastMarkRead = cursor.getString(cursor.getColumnIndexOrThrow("lastMarkReadMessageId"));
                // A stored NULL read mark comes back as "0", so callers always get a string. The
                // other nullable columns stay null.
                item.setLastMarkReadMessageId(lastMarkRead == null ? "0" : lastMarkRead);
                item.setMessageId(cursor.getString(cursor.getColumnIndexOrThrow("messageId")));
                item.setImUser(cursor.getString(cursor.getColumnIndexOrThrow("imUser")));
                item.setMessageType(cursor.getString(cursor.getColumnIndexOrThrow("messageType")));
                item.setMessageContentType(cursor.getString(cursor.getColumnIndexOrThrow("messageContentType")));
                item.setMessageContent(cursor.getString(cursor.getColumnIndexOrThrow("messageContent")));
                item.setMessageTime(cursor.getString(cursor.getColumnIndexOrThrow("messageTime")));
                item.setLastOperationTime(cursor.getLong(cursor.getColumnIndexOrThrow("lastOperationTime")));
                item.setUnreadCount(cursor.getString(cursor.getColumnIndexOrThrow("unreadCount")));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<ChatRoomDbEntity> findChatRoom(String ownerImId, String remoteImId) {
        return query("SELECT * FROM chat_room_table WHERE ownerImId = ? AND imSession = ?", ownerImId, remoteImId);
    }

    @Override
    public List<ChatRoomDbEntity> findChatRoomList(String ownerImId) {
        // messageTime is TEXT, so the CAST makes the sort numeric. For example, "900" and "1000"
        // come out as 1000 then 900, whereas text order would put "900" first. Non-numeric text
        // casts to 0, and NULL sorts last in DESC order. Equal times fall back to the later-stored
        // row first.
        return query("SELECT * FROM chat_room_table WHERE ownerImId = ? ORDER BY CAST(messageTime AS INTEGER) DESC, row_id DESC",
                ownerImId);
    }
}
