/*
 * Holds the ranking and vote figures of an anniversary entry, parsed by Gson and parcelled either
 * alone or inline inside AnniversaryEntity. The parcel carries two strings and then five ints, in
 * declaration order, with no header. Any field added, removed or reordered must change
 * writeToParcel and createFromParcel together. Otherwise the enclosing entity would also read out
 * of step.
 */
package com.lorvedor.module.livestudio.bean.activity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Detail(
    @SerializedName("desc")
    val desc: String,
    @SerializedName("unit")
    val unit: String,
    @SerializedName("current_rank")
    val currentRank: Int,
    @SerializedName("current_poll")
    val currentPoll: Int,
    @SerializedName("poll_to_first")
    val pollToFirst: Int,
    @SerializedName("poll_to_before")
    val pollToBefore: Int,
    @SerializedName("poll_to_after")
    val pollToAfter: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the reads in createFromParcel: desc, unit, rank, poll,
        // then the three gaps.
        parcel.writeString(desc)
        parcel.writeString(unit)
        parcel.writeInt(currentRank)
        parcel.writeInt(currentPoll)
        parcel.writeInt(pollToFirst)
        parcel.writeInt(pollToBefore)
        parcel.writeInt(pollToAfter)
    }

    companion object CREATOR : Parcelable.Creator<Detail> {
        override fun createFromParcel(parcel: Parcel): Detail {
            return Detail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Detail?> {
            return arrayOfNulls(size)
        }
    }
}
