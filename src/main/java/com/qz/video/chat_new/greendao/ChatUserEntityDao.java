/*
 * Maps ChatUserEntity objects to the five-column CHAT_USER_ENTITY table for greenDAO. DDL helpers
 * create and drop the table, two bindValues overloads write an entity into a statement, and
 * readEntity and readKey rebuild entities from cursor rows. Columns follow the Properties order,
 * with ordinal n at bind index n + 1 and cursor column offset + n. Every column, _id included, can
 * be NULL, so every field can round-trip as null.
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
 * DAO for table "CHAT_USER_ENTITY".
*/
public class ChatUserEntityDao extends AbstractDao<ChatUserEntity, Long> {

    /**
     * The DDL methods spell the quoted name out rather than using this constant.
     */
    public static final String TABLENAME = "CHAT_USER_ENTITY";

    /**
     * Properties of entity ChatUserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only id is the key. The property name "imUser" maps to the column IM_USER, while the
         * other names map to their upper-cased form.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property number = new Property(1, String.class, "number", false, "NUMBER");
        public final static Property nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property logourl = new Property(3, String.class, "logourl", false, "LOGOURL");
        public final static Property imUser = new Property(4, String.class, "imUser", false, "IM_USER");
    }


    public ChatUserEntityDao(DaoConfig config, ChatDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There are no NOT NULL or UNIQUE constraints, so the same imUser can be stored in several
        // rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_USER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NUMBER\" TEXT," + // 1: number
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"LOGOURL\" TEXT," + // 3: logourl
                "\"IM_USER\" TEXT);"); // 4: imUser
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatUserEntity entity) {
        // Clears every parameter to NULL first, so each null field skipped below is stored as
        // NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, letting SQLite assign the AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(2, number);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String logourl = entity.getLogourl();
        if (logourl != null) {
            stmt.bindString(4, logourl);
        }
 
        String imUser = entity.getImUser();
        if (imUser != null) {
            stmt.bindString(5, imUser);
        }
    }

    /**
     * Must produce the same bindings as the SQLiteStatement overload, through greenDAO's
     * DatabaseStatement wrapper.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatUserEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(2, number);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String logourl = entity.getLogourl();
        if (logourl != null) {
            stmt.bindString(4, logourl);
        }
 
        String imUser = entity.getImUser();
        if (imUser != null) {
            stmt.bindString(5, imUser);
        }
    }

    /**
     * Returns null for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(ChatUserEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A null entity throws NullPointerException here, unlike getKey.
     */
    @Override
    public boolean hasKey(ChatUserEntity entity) {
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
     * Builds a new entity from the columns starting at offset. With offset 0, number is column 1
     * and imUser is column 4. Every column is null-checked.
     */
    @Override
    public ChatUserEntity readEntity(Cursor cursor, int offset) {
        ChatUserEntity entity = new ChatUserEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // number
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logourl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // imUser
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatUserEntity entity, int offset) {
        // The check is needed because setId takes a primitive long and would throw on null. On a
        // NULL _id the entity therefore keeps whatever id it already had instead of being cleared.
        if (!cursor.isNull(offset + 0)) entity.setId(cursor.getLong(offset + 0));
        entity.setNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogourl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImUser(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }
    
    /**
     * Stores the inserted row id into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatUserEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the _id column at offset, giving null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
