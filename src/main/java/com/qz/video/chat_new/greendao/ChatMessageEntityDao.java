/*
 * Maps ChatMessageEntity2 objects to rows of the CHAT_MESSAGE_ENTITY SQLite table for greenDAO.
 * createTable and dropTable issue the DDL, and the two bindValues overloads copy an entity's
 * fields into a prepared statement for insert or update. The readEntity overloads and readKey turn
 * cursor rows back into entities. All of these share one fixed column order: Property ordinal n is
 * bind index n + 1 and cursor column offset + n. Adding or moving a column therefore means
 * changing Properties, the DDL, both bindValues, both readEntity methods and the entity
 * constructor together.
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
 * DAO for table "CHAT_MESSAGE_ENTITY".
*/
public class ChatMessageEntityDao extends AbstractDao<ChatMessageEntity2, Long> {

    /**
     * createTable and dropTable spell the quoted table name out instead of using this constant, so
     * a rename must touch all three.
     */
    public static final String TABLENAME = "CHAT_MESSAGE_ENTITY";

    /**
     * Properties of entity ChatMessageEntity2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives, in order, the ordinal, Java type, property name, primary-key flag
         * and column name. The ordinal is the position that bindValues and readEntity use. Only id
         * is the key, and it is stored in the _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The primitive types (long, boolean, int) match the NOT NULL columns, which readEntity
         * reads without a null check. The boxed and String types match the nullable ones.
         */
        public final static Property serverId = new Property(1, long.class, "server_id", false, "SERVER_ID");
        public final static Property senderImuser = new Property(2, String.class, "sender_imuser", false, "SENDER_IMUSER");
        public final static Property receiverImuser = new Property(3, String.class, "receiver_imuser", false, "RECEIVER_IMUSER");
        public final static Property chatRoomId = new Property(4, long.class, "chat_room_id", false, "CHAT_ROOM_ID");
        public final static Property messageType = new Property(5, String.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property messageContentType = new Property(6, String.class, "message_content_type", false, "MESSAGE_CONTENT_TYPE");
        public final static Property messageContent = new Property(7, String.class, "message_content", false, "MESSAGE_CONTENT");
        public final static Property messageSendTime = new Property(8, String.class, "message_send_time", false, "MESSAGE_SEND_TIME");
        /**
         * Declared boolean but held in an INTEGER column as 1 or 0.
         */
        public final static Property bySelf = new Property(9, boolean.class, "by_self", false, "BY_SELF");
        public final static Property sendState = new Property(10, int.class, "send_state", false, "SEND_STATE");
        public final static Property timeSection = new Property(11, String.class, "time_section", false, "TIME_SECTION");
    }


    public ChatMessageEntityDao(DaoConfig config, ChatDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When true, the statement gets IF NOT EXISTS, so calling it on an existing table does
        // nothing. When false, a second call fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT on _id, inserting a NULL id makes SQLite assign a new key that is
        // never reused from deleted rows. The NOT NULL columns line up with the entity's primitive
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverId
                "\"SENDER_IMUSER\" TEXT," + // 2: senderImuser
                "\"RECEIVER_IMUSER\" TEXT," + // 3: receiverImuser
                "\"CHAT_ROOM_ID\" INTEGER NOT NULL ," + // 4: chatRoomId
                "\"MESSAGE_TYPE\" TEXT," + // 5: messageType
                "\"MESSAGE_CONTENT_TYPE\" TEXT," + // 6: messageContentType
                "\"MESSAGE_CONTENT\" TEXT," + // 7: messageContent
                "\"MESSAGE_SEND_TIME\" TEXT," + // 8: messageSendTime
                "\"BY_SELF\" INTEGER NOT NULL ," + // 9: bySelf
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 10: sendState
                "\"TIME_SECTION\" TEXT);"); // 11: timeSection
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error. Either
        // way, every stored message is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageEntity2 entity) {
        // clearBindings resets every parameter to NULL first. A null field skipped below is then
        // written as NULL instead of keeping a value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();
 
        // A null id stays unbound (NULL), which lets SQLite pick the AUTOINCREMENT key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is ordinal + 1, so serverId, ordinal 1, binds to parameter 2. It has no
        // null check because the field is primitive.
        stmt.bindLong(2, entity.getServerId());
 
        String senderImuser = entity.getSenderImuser();
        if (senderImuser != null) {
            stmt.bindString(3, senderImuser);
        }
 
        String receiverImuser = entity.getReceiverImuser();
        if (receiverImuser != null) {
            stmt.bindString(4, receiverImuser);
        }
        stmt.bindLong(5, entity.getChatRoomId());
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(6, messageType);
        }
 
        String messageContentType = entity.getMessageContentType();
        if (messageContentType != null) {
            stmt.bindString(7, messageContentType);
        }
 
        String messageContent = entity.getMessageContent();
        if (messageContent != null) {
            stmt.bindString(8, messageContent);
        }
 
        String messageSendTime = entity.getMessageSendTime();
        if (messageSendTime != null) {
            stmt.bindString(9, messageSendTime);
        }
        // Writes true as 1 and false as 0. readEntity maps any nonzero value back to true.
        stmt.bindLong(10, entity.isBySelf() ? 1L: 0L);
        stmt.bindLong(11, entity.getSendState());
 
        String timeSection = entity.getTimeSection();
        if (timeSection != null) {
            stmt.bindString(12, timeSection);
        }
    }

    /**
     * Makes the same bindings as the SQLiteStatement overload, through greenDAO's
     * DatabaseStatement wrapper. The two must stay identical or rows will differ depending on
     * which statement type is used.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageEntity2 entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getServerId());
 
        String senderImuser = entity.getSenderImuser();
        if (senderImuser != null) {
            stmt.bindString(3, senderImuser);
        }
 
        String receiverImuser = entity.getReceiverImuser();
        if (receiverImuser != null) {
            stmt.bindString(4, receiverImuser);
        }
        stmt.bindLong(5, entity.getChatRoomId());
 
        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(6, messageType);
        }
 
        String messageContentType = entity.getMessageContentType();
        if (messageContentType != null) {
            stmt.bindString(7, messageContentType);
        }
 
        String messageContent = entity.getMessageContent();
        if (messageContent != null) {
            stmt.bindString(8, messageContent);
        }
 
        String messageSendTime = entity.getMessageSendTime();
        if (messageSendTime != null) {
            stmt.bindString(9, messageSendTime);
        }
        stmt.bindLong(10, entity.isBySelf() ? 1L: 0L);
        stmt.bindLong(11, entity.getSendState());
 
        String timeSection = entity.getTimeSection();
        if (timeSection != null) {
            stmt.bindString(12, timeSection);
        }
    }

    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(ChatMessageEntity2 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this throws NullPointerException for a null entity. It is true only after an
     * id has been set, for example by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(ChatMessageEntity2 entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO run update operations for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the row, whose first column is at offset. The offset lets the
     * entity's columns sit after others in a wider result. With offset 0, serverId is column 1 and
     * timeSection is column 11. Nullable columns are null-checked, and the NOT NULL ones are read
     * directly.
     */
    @Override
    public ChatMessageEntity2 readEntity(Cursor cursor, int offset) {
        ChatMessageEntity2 entity = new ChatMessageEntity2(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // senderImuser
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // receiverImuser
            cursor.getLong(offset + 4), // chatRoomId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // messageType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // messageContentType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // messageContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // messageSendTime
            cursor.getShort(offset + 9) != 0, // bySelf
            cursor.getInt(offset + 10), // sendState
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // timeSection
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity in place, using the same column layout. A NULL
     * _id is passed through as null, which works because setId here takes a Long.
     */
    @Override
    public void readEntity(Cursor cursor, ChatMessageEntity2 entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.getLong(offset + 1));
        entity.setSenderImuser(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReceiverImuser(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatRoomId(cursor.getLong(offset + 4));
        entity.setMessageType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMessageContentType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessageContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMessageSendTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The comparison with 0 turns the stored 1 or 0 back into a boolean.
        entity.setBySelf(cursor.getShort(offset + 9) != 0);
        entity.setSendState(cursor.getInt(offset + 10));
        entity.setTimeSection(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }
    
    /**
     * Receives the SQLite row id after an insert and writes it into the entity, so hasKey becomes
     * true and later updates and deletes address this row. The same id is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatMessageEntity2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the _id column at offset and gives null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
