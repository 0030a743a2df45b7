package com.brivatix.resources.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A gift panel tab, cached from the resource list's gift menu (tab id -> tab name). */
@Entity(tableName = "resources_gift_menu_table")
class DBResourcesGiftMenuEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    @ColumnInfo(name = "tab_id")
    var tabId: Int? = null

    @ColumnInfo(name = "tab_name")
    var tabName: String? = null
}
