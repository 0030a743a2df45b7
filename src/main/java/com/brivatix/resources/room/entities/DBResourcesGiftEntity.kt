package com.brivatix.resources.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A gift of the resource list, cached in the resource db. costType 1 = paid in ecoin, else in
 * barley; type 5 = package tool, 7 = noble gift (needs nobleLevel). ani/evolveAni are the
 * animation files, evolveAni played from evolveNum gifts on. check is the panel selection.
 */
@Entity(tableName = "resources_gift_table")
class DBResourcesGiftEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    var id: Int = 0

    @ColumnInfo(name = "name")
    @SerializedName("name")
    var name: String? = null

    @ColumnInfo(name = "description")
    @SerializedName("description")
    var description: String? = null

    @ColumnInfo(name = "pic")
    @SerializedName("pic")
    var pic: String? = null

    @ColumnInfo(name = "subscript")
    @SerializedName("subscript")
    var subscript: String? = null

    @ColumnInfo(name = "cost")
    @SerializedName("cost")
    var cost: Int = 0

    @ColumnInfo(name = "costType")
    @SerializedName("costType")
    var costType: Int = 0

    @ColumnInfo(name = "type")
    @SerializedName("type")
    var type: Int = 0

    @ColumnInfo(name = "guardianLevel")
    @SerializedName("guardianLevel")
    var guardianLevel: Int = 0

    @ColumnInfo(name = "nobleLevel")
    @SerializedName("nobleLevel")
    var nobleLevel: Int = 0

    @ColumnInfo(name = "ani")
    @SerializedName("ani")
    var ani: String? = null

    @ColumnInfo(name = "aniType")
    @SerializedName("aniType")
    var aniType: Int = 0

    @ColumnInfo(name = "evolveAni")
    @SerializedName("evolveAni")
    var evolveAni: String? = null

    @ColumnInfo(name = "evolveAniType")
    @SerializedName("evolveAniType")
    var evolveAniType: Int = 0

    @ColumnInfo(name = "evolveNum")
    @SerializedName("evolveNum")
    var evolveNum: Int = 0

    /** The gift panel tab (giftMenu key) the gift is listed under. */
    @ColumnInfo(name = "tabId")
    @SerializedName("tabId")
    var tabId: Int = 0

    @ColumnInfo(name = "isPrepared")
    var isPrepared: Boolean = false

    @Ignore
    @JvmField
    @Transient
    var check: Boolean = false

    var isCheck: Boolean
        get() = check
        set(value) {
            check = value
        }

    override fun toString(): String =
        "DBResourcesGiftEntity(id=$id, name=$name, type=$type, cost=$cost, costType=$costType)"
}
