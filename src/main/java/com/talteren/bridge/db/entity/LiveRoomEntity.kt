package com.talteren.bridge.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A live room row of the local database; nothing reads or writes it yet. */
@Entity(tableName = "live_room_table")
class LiveRoomEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Int = 0
}
