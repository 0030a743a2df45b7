/*
 * Opens the IM database file through Room and hands out its three DAOs. Room calls
 * createOpenHelper while building the database. The delegate then creates the tables on a new file
 * and drops them when Room rebuilds destructively. On every open it stores the connection and
 * starts the invalidation tracker. TABLES is the one list of table names used for dropping,
 * clearing and change tracking, so a new table must be added both there and in createAllTables.
 * Each DAO is created lazily, once per database instance.
 */
package com.lorvedor.sdk.im.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorvedor.sdk.im.room.dao.ChatRoomDao;
import com.lorvedor.sdk.im.room.dao.ChatRoomDaoImpl;
import com.lorvedor.sdk.im.room.dao.MessageDao;
import com.lorvedor.sdk.im.room.dao.MessageDaoImpl;
import com.lorvedor.sdk.im.room.dao.RedEnvelopeDao;
import com.lorvedor.sdk.im.room.dao.RedEnvelopeDaoImpl;

/**
 * The Room implementation of IMDatabase (what Room's compiler would generate; this build runs no
 * annotation processing). Version 1 creates the three tables; any other version is rebuilt.
 */
public final class IMDatabase_Impl extends IMDatabase {

    /**
     * The order here is the order in which tables are dropped and cleared. The invalidation
     * tracker watches exactly these names, so a table left out would not report its changes to
     * observers.
     */
    private static final String[] TABLES = {"chat_message_table", "chat_room_table", "red_envelope_table"};

    /**
     * Volatile, so the double-checked creation in the getters hands other threads a fully built
     * DAO.
     */
    private volatile MessageDao messageDao;
    private volatile ChatRoomDao chatRoomDao;
    private volatile RedEnvelopeDao redEnvelopeDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The 1 is the schema version this delegate builds, and it matches the version in
        // IMDatabase's annotation.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Every table uses an AUTOINCREMENT row_id, so SQLite never reuses the id of a
                // deleted row. Ids only grow, and sorting by row_id follows insertion order.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`ownerImId` TEXT NOT NULL, `remoteImId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `imUser` TEXT NOT NULL, "
                        + "`messageType` TEXT, `messageContentType` TEXT, `messageContent` TEXT, `messageTime` TEXT)");
                // Only row_id is a key here: nothing stops two rows with the same ownerImId and
                // imSession. To replace a chat, the caller must pass that chat's existing row_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_room_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`ownerImId` TEXT NOT NULL, `imSession` TEXT NOT NULL, `remoteUserAvatar` TEXT NOT NULL, "
                        + "`remoteUserNickname` TEXT NOT NULL, `latestMessageId` TEXT NOT NULL, `lastMarkReadMessageId` TEXT, "
                        + "`messageId` TEXT NOT NULL, `imUser` TEXT NOT NULL, `messageType` TEXT, `messageContentType` TEXT, "
                        + "`messageContent` TEXT, `messageTime` TEXT, `lastOperationTime` INTEGER NOT NULL, `unreadCount` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `red_envelope_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`messageId` TEXT NOT NULL, `redEnvelopeId` TEXT, `title` TEXT, `amount` TEXT, `status` TEXT, "
                        + "`isFinished` INTEGER NOT NULL, `opened` INTEGER NOT NULL)");
            }

            // Called when Room rebuilds the database destructively. createAllTables then recreates
            // the tables, so all stored messages, chats and envelopes are lost.
            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            // mDatabase is set before internalInitInvalidationTracker so the tracker gets the live
            // connection it works on.
            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The same string is passed as both the identity hash and the legacy hash. RoomOpenHelper
        // stores it in the file on creation and compares it on each later open.
        SupportSQLiteOpenHelper.Callback callback =
                new RoomOpenHelper(config, delegate, "ev_im_schema_1", "ev_im_schema_1");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Room's assertion throws if this is called on the main thread, because clearing blocks on
        // disk work.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String table : TABLES) {
                // Deletes the rows but keeps the tables and their schema.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // This runs after endTransaction for a reason. The checkpoint copies the WAL into the
            // main file, and then VACUUM, which SQLite refuses inside a transaction, shrinks the
            // file. The inTransaction check skips VACUUM when an outer transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MessageDao getMessageDao() {
        // The unlocked read serves every call after the first one. The second check inside the
        // lock stops two threads that both saw null from creating two DAOs.
        if (messageDao == null) {
            synchronized (this) {
                if (messageDao == null) {
                    messageDao = new MessageDaoImpl(this);
                }
            }
        }
        return messageDao;
    }

    @Override
    public ChatRoomDao getChatRoomDao() {
        // Same lazy, once-only creation as getMessageDao.
        if (chatRoomDao == null) {
            synchronized (this) {
                if (chatRoomDao == null) {
                    chatRoomDao = new ChatRoomDaoImpl(this);
                }
            }
        }
        return chatRoomDao;
    }

    @Override
    public RedEnvelopeDao getRedEnvelopeDao() {
        if (redEnvelopeDao == null) {
            synchronized (this) {
                if (redEnvelopeDao == null) {
                    redEnvelopeDao = new RedEnvelopeDaoImpl(this);
                }
            }
        }
        return redEnvelopeDao;
    }
}
