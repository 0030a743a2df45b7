/*
 * Describes one UI resource row in resources_ui_table, with JSON names for Gson and columns for
 * Room. Like the app theme entity, its equality depends only on row_id.
 */
package com.brivatix.resources.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Entity(tableName = "resources_ui_table")
data class DBResourcesUiEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long = 0
) {
    @ColumnInfo(name = "type")
    @SerializedName("type")
    var type: Int = 0
    @ColumnInfo(name = "position")
    @SerializedName("position")
    var position: Int = 0
    @ColumnInfo(name = "url")
    @SerializedName("url")
    var url: String? = null
    @ColumnInfo(name = "width")
    @SerializedName("width")
    var width: String? = null
    @ColumnInfo(name = "height")
    @SerializedName("height")
    var height: String? = null
    /**
     * levelList and colorList are the stored form of the lists, while Room skips level and color
     * below. Their contents survive a save and reload only if they are first copied into these
     * strings.
     */
    @ColumnInfo(name = "levelList")
    var levelList: String = ""
    @ColumnInfo(name = "colorList")
    var colorList: String = ""

    @Ignore
    @SerializedName("level")
    var level: ArrayList<Int> = arrayListOf()
    @Ignore
    @SerializedName("color")
    var color: ArrayList<String> = arrayListOf()
    @ColumnInfo(name = "isPrepared")
    var isPrepared: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DBResourcesUiEntity) return false
        // Because only rowId counts, a set keeps just one of several unsaved entities, since all
        // of them have rowId 0.
        return rowId == other.rowId
    }

    override fun hashCode(): Int {
        return rowId.hashCode()
    }

    override fun toString(): String {
        return "DBResourcesUiEntity(rowId=$rowId, type=$type, position=$position, url=$url, width=$width, height=$height, levelList='$levelList', colorList='$colorList', level=$level, color=$color, isPrepared=$isPrepared)"
    }
}
