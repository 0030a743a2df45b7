/*
 * Creates and opens the resource database for ResourcesDatabase. createOpenHelper wires a
 * RoomOpenHelper delegate into the configured SQLite helper factory; the delegate builds or drops
 * the five tables, and onOpen hands the opened database to the base class and its change tracker.
 * TABLES is the one list of table names shared by dropping, clearing and invalidation tracking.
 * The DAO getters each build one implementation over this database on first use.
 */
package com.brivatix.resources.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivatix.resources.room.dao.AppThemeDao;
import com.brivatix.resources.room.dao.AppThemeDaoImpl;
import com.brivatix.resources.room.dao.GiftDao;
import com.brivatix.resources.room.dao.GiftDaoImpl;
import com.brivatix.resources.room.dao.GiftMenuDao;
import com.brivatix.resources.room.dao.GiftMenuDaoImpl;
import com.brivatix.resources.room.dao.UiDao;
import com.brivatix.resources.room.dao.UiDaoImpl;
import com.brivatix.resources.room.dao.UserImageDao;
import com.brivatix.resources.room.dao.UserImageDaoImpl;

/**
 * The Room implementation of ResourcesDatabase (what Room's compiler would generate; this build
 * runs no annotation processing). Version 3 creates the five tables; an older file is rebuilt.
 */
public final class ResourcesDatabase_Impl extends ResourcesDatabase {

    /**
     * Must match the CREATE statements below; a table missing here is not dropped, not emptied by
     * clearAllTables and not watched by the InvalidationTracker.
     */
    private static final String[] TABLES = {"resources_gift_menu_table", "resources_gift_table",
            "resources_user_image_table", "resources_ui_table", "resources_app_theme_table"};

    /**
     * Null until the matching getter first runs; volatile, and set under that getter's lock.
     */
    private volatile AppThemeDao appThemeDao;
    private volatile UiDao uiDao;
    private volatile GiftMenuDao giftMenuDao;
    private volatile GiftDao giftDao;
    private volatile UserImageDao userImageDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 3 is what RoomOpenHelper compares with the version stored in the file when
        // choosing between create and upgrade.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run over a file that already has some of the tables
                // without failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `resources_gift_menu_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`tab_id` INTEGER, `tab_name` TEXT)");
                // Gifts are keyed by their own id rather than a generated one, so two rows with
                // the same gift id collide on the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `resources_gift_table` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, "
                        + "`pic` TEXT, `subscript` TEXT, `cost` INTEGER NOT NULL, `costType` INTEGER NOT NULL, `type` INTEGER NOT NULL, "
                        + "`guardianLevel` INTEGER NOT NULL, `nobleLevel` INTEGER NOT NULL, `ani` TEXT, `aniType` INTEGER NOT NULL, "
                        + "`evolveAni` TEXT, `evolveAniType` INTEGER NOT NULL, `evolveNum` INTEGER NOT NULL, `tabId` INTEGER NOT NULL, "
                        + "`isPrepared` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `resources_user_image_table` (`id` INTEGER NOT NULL, `url` TEXT, "
                        + "`aniType` INTEGER NOT NULL, `isPrepared` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // UI and theme rows have no natural key and take a generated row_id; levelList and
                // colorList are NOT NULL, so every row must supply them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `resources_ui_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`type` INTEGER NOT NULL, `position` INTEGER NOT NULL, `url` TEXT, `width` TEXT, `height` TEXT, "
                        + "`levelList` TEXT NOT NULL, `colorList` TEXT NOT NULL, `isPrepared` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `resources_app_theme_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`title` TEXT, `position` INTEGER NOT NULL, `logoType` INTEGER NOT NULL, `iconType` INTEGER NOT NULL, "
                        + "`icon` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `isPrepared` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Stores the opened connection in the base class, then sets the invalidation
                // tracker up on that same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The same string serves as identity hash and legacy hash; RoomOpenHelper compares it with
        // the hash recorded in the file on open, and a file recording another hash fails that
        // check.
        SupportSQLiteOpenHelper.Callback callback =
                new RoomOpenHelper(config, delegate, "app_resources_schema_3", "app_resources_schema_3");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Refused on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All DELETEs share one transaction, so either every table is emptied or, on an
            // exception, none is.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // A FULL checkpoint writes the write-ahead log back into the main file before VACUUM
            // rebuilds it; the cursor is closed at once, as only the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller already
            // had one open and endTransaction only closed a nested level.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * synchronized plus the null check builds each DAO once per database; each of the getters
     * below follows the same pattern, and later calls from any thread get that same object.
     */
    @NonNull
    @Override
    public synchronized AppThemeDao getResourcesAppThemeDao() {
        if (appThemeDao == null) {
            appThemeDao = new AppThemeDaoImpl(this);
        }
        return appThemeDao;
    }

    @NonNull
    @Override
    public synchronized UiDao getResourcesUiDao() {
        if (uiDao == null) {
            uiDao = new UiDaoImpl(this);
        }
        return uiDao;
    }

    @NonNull
    @Override
    public synchronized GiftMenuDao getResourcesGiftMenuDao() {
        if (giftMenuDao == null) {
            giftMenuDao = new GiftMenuDaoImpl(this);
        }
        return giftMenuDao;
    }

    @NonNull
    @Override
    public synchronized GiftDao getResourcesGiftDao() {
        if (giftDao == null) {
            giftDao = new GiftDaoImpl(this);
        }
        return giftDao;
    }

    @NonNull
    @Override
    public synchronized UserImageDao getUserImageDao() {
        if (userImageDao == null) {
            userImageDao = new UserImageDaoImpl(this);
        }
        return userImageDao;
    }
}
