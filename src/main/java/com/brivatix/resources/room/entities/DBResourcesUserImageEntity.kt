package com.brivatix.resources.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/** A user image (entrance animation) of the resource list; isPrepared once its file is local. */
@Entity(tableName = "resources_user_image_table")
class DBResourcesUserImageEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    var id: Int = 0

    @ColumnInfo(name = "url")
    @SerializedName("url")
    var url: String? = null

    @ColumnInfo(name = "aniType")
    @SerializedName("aniType")
    var aniType: Int = 0

    @ColumnInfo(name = "isPrepared")
    var isPrepared: Boolean = false
}
