package com.talteren.network.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.room.dao.UserDao

/**
 * The network module's local cache: the user profiles fetched from the server (user_table, one
 * row per user name), so chat screens can show names and avatars without asking again.
 */
class NetworkDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "network_cache.db", null, VERSION) {

    private val userDao = UserDao(this)

    fun userDao(): UserDao = userDao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `user_table` (`name` TEXT PRIMARY KEY NOT NULL, `imuser` TEXT NOT NULL, " +
                "`nickname` TEXT NOT NULL, `avatar` TEXT NOT NULL, `sex` TEXT NOT NULL, `birthday` TEXT NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // a cache: an older layout is dropped and filled again from the server
        db.execSQL("DROP TABLE IF EXISTS `user_table`")
        onCreate(db)
    }

    companion object {
        private const val VERSION = 1

        @JvmStatic
        val instance: NetworkDatabase by lazy { NetworkDatabase(EVBaseNetworkClient.getContext()) }
    }
}
