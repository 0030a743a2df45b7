/*
 * Holds a live-room ranking snapshot for Gson to fill from JSON: an update timestamp plus a list
 * of RankLiveEntity entries. Android can pass it between components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order: the long timestamp, then
 * the entry count, then each entry through RankLiveEntity's own parcel methods.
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
class RankLiveArrayWrapperEntity(
    @SerializedName("updateTime")
    var updateTime: Long = 0L,
    @SerializedName("rankList")
    var rankList: List<RankLiveEntity> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(updateTime)
        // An empty list writes a count of 0, so reading it back gives an empty list, not null.
        parcel.writeInt(rankList.size)
        rankList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankLiveArrayWrapperEntity> {
        override fun createFromParcel(parcel: Parcel): RankLiveArrayWrapperEntity {
            val updateTime = parcel.readLong()
            // list is written as its size followed by each entry, without per-item markers
            val size = parcel.readInt()
            val rankList = ArrayList<RankLiveEntity>(size)
            for (i in 0 until size) {
                rankList.add(RankLiveEntity.createFromParcel(parcel))
            }
            return RankLiveArrayWrapperEntity(updateTime, rankList)
        }

        override fun newArray(size: Int): Array<RankLiveArrayWrapperEntity?> {
            return arrayOfNulls(size)
        }
    }

}
