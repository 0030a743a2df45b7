package com.talteren.bridge.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A user the owner put on the blacklist, and when (ms). Matches user_blacklist_table of the migration. */
@Entity(tableName = "user_blacklist_table")
class UserBlacklistEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "owner_name")
    var ownerName: String? = null

    @ColumnInfo(name = "blacklist_user_name")
    var blacklistUserName: String? = null

    @ColumnInfo(name = "time")
    var time: Long = 0
}
