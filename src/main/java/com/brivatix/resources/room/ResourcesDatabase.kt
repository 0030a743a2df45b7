/*
 * Provides one Room database for the whole process, stored in the file app_resources2.db with five
 * resource tables at schema version 3, and hands out a DAO for each table. Callers go through
 * getDatabase, which builds the instance under a lock on first use and returns the same object
 * after that. The repositories call it from lazy DAO properties, and a callback only logs when
 * Room creates or opens the file.
 */
package com.brivatix.resources.room

import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.brivatix.resources.AppContextHolder
import com.brivatix.resources.room.dao.AppThemeDao
import com.brivatix.resources.room.dao.GiftMenuDao
import com.brivatix.resources.room.dao.GiftDao
import com.brivatix.resources.room.dao.UiDao
import com.brivatix.resources.room.dao.UserImageDao
import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.entities.DBResourcesGiftMenuEntity
import com.brivatix.resources.room.entities.DBResourcesUiEntity
import com.brivatix.resources.room.entities.DBResourcesUserImageEntity

/**
 * Any change to these entities or to the version needs a matching migration, because the builder
 * registers none and no schema is exported.
 */
@Database(entities = [DBResourcesGiftMenuEntity::class, DBResourcesGiftEntity::class,
    DBResourcesUserImageEntity::class, DBResourcesUiEntity::class, DBResourcesAppThemeEntity::class], version = 3, exportSchema = false)
abstract class ResourcesDatabase : RoomDatabase() {

    abstract fun getResourcesAppThemeDao(): AppThemeDao

    abstract fun getResourcesUiDao(): UiDao

    abstract fun getResourcesGiftMenuDao(): GiftMenuDao

    abstract fun getResourcesGiftDao(): GiftDao

    abstract fun getUserImageDao(): UserImageDao


    companion object {

        private val TAG = ResourcesDatabase::class.java.simpleName


        /**
         * Volatile so that a thread seeing a non-null value in the unlocked check also sees the
         * fully built database.
         */
        @Volatile
        private var INSTANCE: ResourcesDatabase? = null
        private fun getInstance(): ResourcesDatabase? {
            return INSTANCE
        }
        private fun setInstance(instance: ResourcesDatabase) {
            INSTANCE = instance
        }


        fun getDatabase(): ResourcesDatabase {
            // The outer test skips the lock once the database is built; the inner test stops a
            // thread that waited on the lock from building a second instance.
            if (getInstance() == null) {
                synchronized(ResourcesDatabase::class.java) {
                    if (getInstance() == null) {
                        setInstance(
                            Room.databaseBuilder(
                                AppContextHolder.getContext(),
                                ResourcesDatabase::class.java,
                                "app_resources2.db"
                            )
                                .addCallback(sRoomDatabaseCallback)
                                .build()
                        )
                    }
                }
            }
            return ResourcesDatabase.getInstance()!!
        }


        private val sRoomDatabaseCallback = object : Callback() {

            // Room calls this only when the file is first created, which happens on the first real
            // access rather than at build().
            override fun onCreate(db: SupportSQLiteDatabase) {
                Log.d(TAG, "onCreate($db)")
                super.onCreate(db)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Log.d(TAG, "onOpen($db)")
            }

        }
    }

}
