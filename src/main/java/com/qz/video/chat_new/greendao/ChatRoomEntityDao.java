/*
 * Maps ChatRoomEntity objects to the CHAT_ROOM_ENTITY table for greenDAO. DDL helpers create and
 * drop the table, two bindValues overloads write an entity into a statement, and two readEntity
 * overloads plus readKey read a cursor row back. Key helpers work around the _id column. Every
 * method relies on the nine-column order fixed by Properties, with ordinal n at bind index n + 1
 * and cursor column offset + n. Only lastMessageId and unreadMessageCount are NOT NULL. Every
 * other column, _id included, can be NULL and comes back as a null field.
 */
package com.qz.video.chat_new.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_ROOM_ENTITY".
*/
public class ChatRoomEntityDao extends AbstractDao<ChatRoomEntity, Long> {

    /**
     * createTable and dropTable write the quoted name directly rather than reading this constant.
     */
    public static final String TABLENAME = "CHAT_ROOM_ENTITY";

    /**
     * Properties of entity ChatRoomEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property, stored in _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property roomId = new Property(1, String.class, "room_id", false, "ROOM_ID");
        public final static Property roomType = new Property(2, String.class, "room_type", false, "ROOM_TYPE");
        public final static Property roomHost = new Property(3, String.class, "room_host", false, "ROOM_HOST");
        /**
         * lastMessageId and unreadMessageCount are the only primitive properties. They pair with
         * the two NOT NULL columns and are read without null checks.
         */
        public final static Property lastMessageId = new Property(4, long.class, "last_message_id", false, "LAST_MESSAGE_ID");
        public final static Property lastMessageTime = new Property(5, String.class, "last_message_time", false, "LAST_MESSAGE_TIME");
        public final static Property lastMessageContent = new Property(6, String.class, "last_message_content", false, "LAST_MESSAGE_CONTENT");
        public final static Property lastMessageContentType = new Property(7, String.class, "last_message_content_type", false, "LAST_MESSAGE_CONTENT_TYPE");
        public final static Property unreadMessageCount = new Property(8, int.class, "unread_message_count", false, "UNREAD_MESSAGE_COUNT");
    }


    public ChatRoomEntityDao(DaoConfig config, ChatDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When true, IF NOT EXISTS makes repeated calls harmless. DaoMaster's onCreate passes
        // false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ROOM_ID has no UNIQUE constraint, so several rows can hold the same room id. A NULL _id
        // on insert receives a new AUTOINCREMENT value.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_ROOM_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROOM_ID\" TEXT," + // 1: roomId
                "\"ROOM_TYPE\" TEXT," + // 2: roomType
                "\"ROOM_HOST\" TEXT," + // 3: roomHost
                "\"LAST_MESSAGE_ID\" INTEGER NOT NULL ," + // 4: lastMessageId
                "\"LAST_MESSAGE_TIME\" TEXT," + // 5: lastMessageTime
                "\"LAST_MESSAGE_CONTENT\" TEXT," + // 6: lastMessageContent
                "\"LAST_MESSAGE_CONTENT_TYPE\" TEXT," + // 7: lastMessageContentType
                "\"UNREAD_MESSAGE_COUNT\" INTEGER NOT NULL );"); // 8: unreadMessageCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored room. With ifExists false, a missing table raises an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_ROOM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRoomEntity entity) {
        // Resets all parameters to NULL, so each null field skipped below is stored as NULL rather
        // than as a stale earlier value.
        stmt.clearBindings();
 
        // An unbound id stays NULL so that SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(2, roomId);
        }
 
        String roomType = entity.getRoomType();
        if (roomType != null) {
            stmt.bindString(3, roomType);
        }
 
        String roomHost = entity.getRoomHost();
        if (roomHost != null) {
            stmt.bindString(4, roomHost);
        }
        // Parameter 5 is ordinal 4 + 1. There is no null check because the value is a primitive
        // long.
        stmt.bindLong(5, entity.getLastMessageId());
 
        String lastMessageTime = entity.getLastMessageTime();
        if (lastMessageTime != null) {
            stmt.bindString(6, lastMessageTime);
        }
 
        String lastMessageContent = entity.getLastMessageContent();
        if (lastMessageContent != null) {
            stmt.bindString(7, lastMessageContent);
        }
 
        String lastMessageContentType = entity.getLastMessageContentType();
        if (lastMessageContentType != null) {
            stmt.bindString(8, lastMessageContentType);
        }
        // The int count is widened to long for bindLong. Parameter 9 is ordinal 8 + 1.
        stmt.bindLong(9, entity.getUnreadMessageCount());
    }

    /**
     * Must bind exactly as the SQLiteStatement overload above does, through greenDAO's
     * DatabaseStatement wrapper.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRoomEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(2, roomId);
        }
 
        String roomType = entity.getRoomType();
        if (roomType != null) {
            stmt.bindString(3, roomType);
        }
 
        String roomHost = entity.getRoomHost();
        if (roomHost != null) {
            stmt.bindString(4, roomHost);
        }
        stmt.bindLong(5, entity.getLastMessageId());
 
        String lastMessageTime = entity.getLastMessageTime();
        if (lastMessageTime != null) {
            stmt.bindString(6, lastMessageTime);
        }
 
        String lastMessageContent = entity.getLastMessageContent();
        if (lastMessageContent != null) {
            stmt.bindString(7, lastMessageContent);
        }
 
        String lastMessageContentType = entity.getLastMessageContentType();
        if (lastMessageContentType != null) {
            stmt.bindString(8, lastMessageContentType);
        }
        stmt.bindLong(9, entity.getUnreadMessageCount());
    }

    /**
     * Returns null for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(ChatRoomEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Throws NullPointerException on a null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(ChatRoomEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true permits update operations for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the columns starting at offset. With offset 0, lastMessageId is
     * column 4 and unreadMessageCount is column 8. Only those two are read without a null check.
     */
    @Override
    public ChatRoomEntity readEntity(Cursor cursor, int offset) {
        ChatRoomEntity entity = new ChatRoomEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roomType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roomHost
            cursor.getLong(offset + 4), // lastMessageId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastMessageTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastMessageContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastMessageContentType
            cursor.getInt(offset + 8) // unreadMessageCount
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place from the same layout. A NULL _id sets id back to null.
     */
    @Override
    public void readEntity(Cursor cursor, ChatRoomEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomHost(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastMessageId(cursor.getLong(offset + 4));
        entity.setLastMessageTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastMessageContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastMessageContentType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnreadMessageCount(cursor.getInt(offset + 8));
    }
    
    /**
     * Copies the SQLite row id from the insert into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatRoomEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Reads just the _id column at offset, giving null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
