/*
 * Holds the anniversary activity entry parsed from JSON by Gson and passes it between components
 * as a Parcelable. The parcel layout is a boolean written as an int, then three strings, then an
 * int flag that marks whether the nested Detail follows inline. writeToParcel and createFromParcel
 * must keep exactly the same field order, or the fields after the mismatch will be read wrongly.
 */
package com.lorvedor.module.livestudio.bean.activity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnniversaryEntity(
    @SerializedName("show")
    val show: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("entrance_pic")
    val entrancePic: String,
    @SerializedName("spread_pic")
    val spreadPic: String,
    @SerializedName("detail")
    val detail: Detail?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (show) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(entrancePic)
        parcel.writeString(spreadPic)
        if (detail == null) {
            // Flag 0 means no detail. Flag 1 means the detail's fields follow directly, with no
            // class header.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            detail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnniversaryEntity> {
        override fun createFromParcel(parcel: Parcel): AnniversaryEntity {
            return AnniversaryEntity(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Detail.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AnniversaryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
