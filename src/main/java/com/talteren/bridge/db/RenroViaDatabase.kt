/*
 * Room database over two entity tables, LiveRoomEntity and UserBlacklistEntity, at schema version
 * 2. Its companion holds a 1-to-2 migration that creates the blacklist table, and a lifecycle
 * callback whose hooks only pass through to the base class.
 */
package com.talteren.bridge.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.talteren.bridge.db.entity.LiveRoomEntity
import com.talteren.bridge.db.entity.UserBlacklistEntity

/**
 * exportSchema = false means Room writes no schema JSON at build time; version 2 is the end
 * version of MIGRATION_1_2.
 */
@Database(
        entities = [(LiveRoomEntity::class), (UserBlacklistEntity::class)],
        version = 2,
        exportSchema = false)
abstract class RenroViaDatabase : RoomDatabase() {

    companion object {
        private val TAG = RenroViaDatabase::class.java.simpleName

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Creates id as an INTEGER primary key, owner_name and blacklist_user_name as
                // nullable TEXT, and time as INTEGER NOT NULL; Room checks that the migrated table
                // matches UserBlacklistEntity.
                database.execSQL("CREATE TABLE 'user_blacklist_table' ('id' INTEGER NOT NULL, 'owner_name' TEXT, 'blacklist_user_name' TEXT, 'time' INTEGER NOT NULL, PRIMARY KEY('id'))")
            }
        }

        private val sRoomDatabaseCallback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                // Diagnostic message only; nothing is output here
                val tag = TAG
                val message = "onCreate($db)"
                super.onCreate(db)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                // Diagnostic message only; nothing is output here
                val tag = TAG
                val message = "onOpen($db)"
            }
        }
    }
}
