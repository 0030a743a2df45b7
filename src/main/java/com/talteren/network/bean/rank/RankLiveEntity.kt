/*
 * Describes one entry of a live-room ranking, filled by Gson from the matching JSON keys and
 * copied through an Android Parcel. writeToParcel writes the seven fields in declaration order,
 * and createFromParcel reads them back by position into the constructor. The two must stay aligned
 * field by field, because the parcel stores no field names.
 */
package com.talteren.network.bean.rank

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * <pre>
 *     desc   : 直播间排行榜实体
 * </pre>
 */
class RankLiveEntity(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("nickName")
    var nickName: String? = null,
    @SerializedName("logoUrl")
    var logoUrl: String? = null,
    @SerializedName("permission")
    var permission: Int = -1,
    @SerializedName("vid")
    var vid: String? = null,
    @SerializedName("tagType")
    var tagType: Int = -1,
    @SerializedName("tagDesc")
    var tagDesc: String? = null,
) : Parcelable {

    override fun toString(): String {
        return "RankLiveEntity(name=$name, nickName=$nickName, logoUrl=$logoUrl, permission=$permission, " +
            "vid=$vid, tagType=$tagType, tagDesc=$tagDesc)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(nickName)
        parcel.writeString(logoUrl)
        parcel.writeInt(permission)
        parcel.writeString(vid)
        parcel.writeInt(tagType)
        parcel.writeString(tagDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankLiveEntity> {
        /**
         * Arguments are positional, so swapping two adjacent readString calls would quietly put,
         * for example, nickName into name; every read type and order must match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): RankLiveEntity {
            return RankLiveEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<RankLiveEntity?> {
            return arrayOfNulls(size)
        }
    }

}
