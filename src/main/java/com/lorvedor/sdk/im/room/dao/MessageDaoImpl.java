/*
 * Runs MessageDao's SQL by hand. Writes bind a ChatMessageEntity2 into fixed insert and update
 * statements. One-off updates and deletes go through execute, and every read goes through query,
 * which maps each cursor row into a new entity. The two helpers bind arguments by runtime type and
 * accept different number types: execute takes Long and query takes Integer. bindNullable is also
 * used by ChatRoomDaoImpl.
 */
package com.lorvedor.sdk.im.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvedor.sdk.im.room.entity.ChatMessageEntity2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of MessageDao (written in the form Room's compiler generates). Each write
 * runs in its own transaction.
 */
public final class MessageDaoImpl implements MessageDao {
    /**
     * Ends with "AND " so each read appends its own conditions, with ownerImId filling the first
     * placeholder.
     */
    private static final String SELECT = "SELECT * FROM chat_message_table WHERE ownerImId = ? AND ";

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ChatMessageEntity2> __insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<ChatMessageEntity2> __updateAdapter;

    public MessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<ChatMessageEntity2>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL for a row_id of 0, and SQLite then assigns the next
                // AUTOINCREMENT id. Any other row_id replaces the row with that id. There are nine
                // placeholders: row_id and the eight columns.
                return "INSERT OR REPLACE INTO `chat_message_table` (`row_id`,`ownerImId`,`remoteImId`,`messageId`,`imUser`,"
                        + "`messageType`,`messageContentType`,`messageContent`,`messageTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessageEntity2 value) {
                stmt.bindLong(1, value.getRowId());
                bindColumns(stmt, 2, value);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ChatMessageEntity2>(__db) {
            @Override
            public String createQuery() {
                // Eight SET placeholders come first, then row_id at 9 in the WHERE clause.
                return "UPDATE OR ABORT `chat_message_table` SET `ownerImId` = ?,`remoteImId` = ?,`messageId` = ?,`imUser` = ?,"
                        + "`messageType` = ?,`messageContentType` = ?,`messageContent` = ?,`messageTime` = ? WHERE `row_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessageEntity2 value) {
                bindColumns(stmt, 1, value);
                stmt.bindLong(9, value.getRowId());
            }
        };
    }

    /**
     * Binds the eight columns starting at index first. On insert first is 2, so messageTime lands
     * at 9; on update it is 1, leaving 9 for row_id. The first four columns are NOT NULL and go
     * through bindString, which rejects null, so those fields must be set.
     */
    private static void bindColumns(SupportSQLiteStatement stmt, int first, ChatMessageEntity2 value) {
        stmt.bindString(first, value.getOwnerImId());
        stmt.bindString(first + 1, value.getRemoteImId());
        stmt.bindString(first + 2, value.getMessageId());
        stmt.bindString(first + 3, value.getImUser());
        bindNullable(stmt, first + 4, value.getMessageType());
        bindNullable(stmt, first + 5, value.getMessageContentType());
        bindNullable(stmt, first + 6, value.getMessageContent());
        bindNullable(stmt, first + 7, value.getMessageTime());
    }

    /**
     * Nullable columns need this because bindString rejects null; NULL is bound instead.
     */
    static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public long insertMessage(ChatMessageEntity2 message) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id SQLite used, which is a new one when row_id was 0.
            long result = __insertionAdapter.insertAndReturnId(message);
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateMessage(ChatMessageEntity2 message) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the number of rows changed, which is 0 when row_id matches no row.
            int result = __updateAdapter.handle(message);
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Binds each argument by type: a Long as an integer, anything else cast to String, and null as
     * NULL. Any other type, such as Integer, throws ClassCastException. The statement is compiled
     * before the transaction and closed after it ends. The result is the number of rows changed.
     */
    private int execute(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Long) {
                stmt.bindLong(i + 1, (Long) args[i]);
            } else {
                bindNullable(stmt, i + 1, (String) args[i]);
            }
        }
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

    @Override
    public int markMessageSent(String ownerImId, String remoteImId, long rowId) {
        // rowId is boxed to Long here, and Long is the type execute binds as an integer.
        return execute("UPDATE chat_message_table SET messageType = '2' WHERE ownerImId = ? AND remoteImId = ? AND row_id = ?",
                ownerImId, remoteImId, rowId);
    }

    @Override
    public int deleteChatHistory(String ownerImId, String remoteImId) {
        return execute("DELETE FROM chat_message_table WHERE ownerImId = ? AND remoteImId = ?", ownerImId, remoteImId);
    }

    /**
     * Integer arguments bind as integers, null binds as NULL, and everything else is cast to
     * String, so a Long argument would throw ClassCastException. The pooled query is released in
     * finally, after the cursor is closed.
     */
    private List<ChatMessageEntity2> query(String sql, Object... args) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Integer) {
                // pageSize is boxed to Integer and arrives here for the LIMIT placeholder.
                statement.bindLong(i + 1, (Integer) args[i]);
            } else if (args[i] == null) {
                statement.bindNull(i + 1);
            } else {
                statement.bindString(i + 1, (String) args[i]);
            }
        }
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Every read uses SELECT *, so all nine columns that getColumnIndexOrThrow looks up
            // are present.
            List<ChatMessageEntity2> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ChatMessageEntity2 item = new ChatMessageEntity2();
                item.setRowId(cursor.getLong(cursor.getColumnIndexOrThrow("row_id")));
                item.setOwnerImId(cursor.getString(cursor.getColumnIndexOrThrow("ownerImId")));
                item.setRemoteImId(cursor.getString(cursor.getColumnIndexOrThrow("remoteImId")));
                item.setMessageId(cursor.getString(cursor.getColumnIndexOrThrow("messageId")));
                item.setImUser(cursor.getString(cursor.getColumnIndexOrThrow("imUser")));
                item.setMessageType(cursor.getString(cursor.getColumnIndexOrThrow("messageType")));
                item.setMessageContentType(cursor.getString(cursor.getColumnIndexOrThrow("messageContentType")));
                item.setMessageContent(cursor.getString(cursor.getColumnIndexOrThrow("messageContent")));
                item.setMessageTime(cursor.getString(cursor.getColumnIndexOrThrow("messageTime")));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<ChatMessageEntity2> queryMessages(String ownerImId, String messageId) {
        return query(SELECT + "messageId = ? ORDER BY row_id", ownerImId, messageId);
    }

    @Override
    public List<ChatMessageEntity2> findByOwnerAndMessageId(String ownerImId, String messageId) {
        return query(SELECT + "messageId = ? ORDER BY row_id", ownerImId, messageId);
    }

    @Override
    public List<ChatMessageEntity2> findMessages(String ownerImId, String messageId) {
        return query(SELECT + "messageId = ? ORDER BY row_id", ownerImId, messageId);
    }

    @Override
    public List<ChatMessageEntity2> findMessages(String ownerImId, String imUser, String messageId) {
        return query(SELECT + "imUser = ? AND messageId = ? ORDER BY row_id", ownerImId, imUser, messageId);
    }

    @Override
    public List<ChatMessageEntity2> queryMessage(String ownerImId, String remoteImId, String messageId) {
        // Limits the messageId match to one chat.
        return query(SELECT + "remoteImId = ? AND messageId = ? ORDER BY row_id", ownerImId, remoteImId, messageId);
    }

    @Override
    public List<ChatMessageEntity2> findRedEnvelopeByMessage(String ownerImId, String messageId) {
        // messageContentType is compared with the text '2'. With no ORDER BY, row order is
        // unspecified.
        return query(SELECT + "messageId = ? AND messageContentType = '2'", ownerImId, messageId);
    }

    @Override
    public List<ChatMessageEntity2> findLastMessage(String ownerImId, String remoteImId) {
        // Returns an empty list for a chat with no messages; otherwise it returns one row.
        return query(SELECT + "remoteImId = ? ORDER BY row_id DESC LIMIT 1", ownerImId, remoteImId);
    }

    @Override
    public List<ChatMessageEntity2> queryLatestMessages(String ownerImId, String remoteImId, int pageSize) {
        // pageSize binds to LIMIT. A value of 0 gives an empty list, and SQLite treats a negative
        // LIMIT as no limit.
        return query(SELECT + "remoteImId = ? ORDER BY row_id DESC LIMIT ?", ownerImId, remoteImId, pageSize);
    }

    @Override
    public List<ChatMessageEntity2> queryHistoryMessages(String ownerImId, String remoteImId, int pageSize,
                                                         String lastMessageId, String lastMessageTime) {
        // The placeholders in order are owner and chat, then owner and chat again for the
        // subquery, then the anchor's messageId and messageTime, then pageSize. The subquery finds
        // the anchor's smallest row_id in this chat, matched by messageId or, for rows with an
        // empty messageId, by messageTime. For example, an anchor at row_id 40 with pageSize 20
        // returns up to 20 of this chat's rows below 40, newest first. If no anchor matches,
        // IFNULL gives 0 and nothing is returned, because AUTOINCREMENT ids start at 1.
        return query(SELECT + "remoteImId = ? AND row_id < (SELECT IFNULL(MIN(row_id), 0) FROM chat_message_table "
                        + "WHERE ownerImId = ? AND remoteImId = ? AND (messageId = ? OR (messageId = '' AND messageTime = ?))) "
                        + "ORDER BY row_id DESC LIMIT ?",
                ownerImId, remoteImId, ownerImId, remoteImId, lastMessageId, lastMessageTime, pageSize);
    }
}
