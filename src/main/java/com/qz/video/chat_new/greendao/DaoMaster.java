/*
 * Ties the three chat DAOs to one SQLite schema at version 5. Static helpers create or drop all
 * three tables, and the open helpers run them when the database is first created or upgraded. The
 * constructor registers each DAO class so that newSession can hand their configs to a
 * ChatDaoSession. Build a DaoMaster over an opened Database, then call newSession to reach the
 * DAOs.
 */
package com.qz.video.chat_new.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 5): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper. A database stored at a lower version triggers onUpgrade the next
     * time it is opened.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The tables have no foreign keys between them, so the order of these calls does not
        // matter.
        ChatMessageEntityDao.createTable(db, ifNotExists);
        ChatRoomEntityDao.createTable(db, ifNotExists);
        ChatUserEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChatMessageEntityDao.dropTable(db, ifExists);
        ChatRoomEntityDao.dropTable(db, ifExists);
        ChatUserEntityDao.dropTable(db, ifExists);
    }
    
    public static abstract class DatabaseOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public DatabaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Called only for a database with no schema yet, so plain CREATE TABLE without IF NOT
            // EXISTS is used.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // Drops all three tables, with IF EXISTS, and recreates them empty. Every stored
            // message, room and user is discarded on any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration creates a DaoConfig in daoConfigMap, which newSession passes on to the
        // session.
        registerDaoClass(ChatMessageEntityDao.class);
        registerDaoClass(ChatRoomEntityDao.class);
        registerDaoClass(ChatUserEntityDao.class);
    }
    
    public ChatDaoSession newSession() {
        // Uses the Session identity scope. The overload below lets the caller choose another
        // scope.
        return new ChatDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public ChatDaoSession newSession(IdentityScopeType type) {
        return new ChatDaoSession(db, type, daoConfigMap);
    }
    
}
