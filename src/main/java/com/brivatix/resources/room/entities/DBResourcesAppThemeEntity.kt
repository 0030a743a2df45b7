/*
 * Describes one app theme row in resources_app_theme_table, filled from JSON through Gson names
 * and stored by Room. Equality and hashing use only the generated row_id, while getId derives a
 * separate key from the icon string each time it is called.
 */
package com.brivatix.resources.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.brivatix.common.util.HashUtils
import com.google.gson.annotations.SerializedName
import java.security.NoSuchAlgorithmException

@Entity(tableName = "resources_app_theme_table")
data class DBResourcesAppThemeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long = 0
) {

    @ColumnInfo(name = "startTime")
    @SerializedName("startTime")
    var startTime = 0L

    @ColumnInfo(name = "endTime")
    @SerializedName("endTime")
    var endTime = 0L

    @ColumnInfo(name = "logoType")
    @SerializedName("logoType")
    var logoType = 0

    @ColumnInfo(name = "iconType")
    @SerializedName("iconType")
    var iconType = 0

    @ColumnInfo(name = "position")
    @SerializedName("position")
    var position = 0

    @ColumnInfo(name = "title")
    @SerializedName("title")
    var title: String? = null

    @ColumnInfo(name = "icon")
    @SerializedName("icon")
    var icon: String? = null


    @Ignore
    private var id: String = ""

    // 以 icon 的 MD5 作为 id
    fun getId(): String {
        try {
            // icon + "" turns a null icon into the text "null", so every entity without an icon
            // gets the same id; if hashing throws, the previous id is returned, which starts
            // empty.
            id = HashUtils.getMD5(icon + "")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return id
    }

    @ColumnInfo(name = "isPrepared")
    var isPrepared: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DBResourcesAppThemeEntity) return false
        // Two entities that have not been inserted both have rowId 0, so they compare equal
        // whatever their other fields hold.
        return rowId == other.rowId
    }

    override fun hashCode(): Int {
        return rowId.hashCode()
    }

    override fun toString(): String {
        return "DBResourcesAppThemeEntity(rowId=$rowId)"
    }


}
