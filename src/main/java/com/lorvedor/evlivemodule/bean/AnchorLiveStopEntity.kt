/*
 * Holds the statistics returned when an anchor stops a live stream. Gson fills it from the JSON
 * keys, and it can be passed through a Parcel by hand-written code.
 */
package com.lorvedor.evlivemodule.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AnchorLiveStopEntity(

    /**
     * 观看量
     */
    @SerializedName("watchCount")
    var watchCount: Int = 0,

    /**
     * 点赞数
     */
    @SerializedName("likeCount")
    var likeCount: Int = 0,

    /**
     * 评论数
     */
    @SerializedName("commentCount")
    var commentCount: Int = 0,

    /**
     * 是否允许转点播
     */
    @SerializedName("allowSaveAsPay")
    var allowSaveAsPay: Boolean = false
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order of watch, like and comment counts, then the flag, must match the read order
     * in createFromParcel. The Boolean is stored as an Int, 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.watchCount)
        out.writeInt(this.likeCount)
        out.writeInt(this.commentCount)
        out.writeInt(if (this.allowSaveAsPay) 1 else 0)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<AnchorLiveStopEntity> {
        override fun createFromParcel(parcel: Parcel): AnchorLiveStopEntity {
            return AnchorLiveStopEntity(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AnchorLiveStopEntity?> {
            return arrayOfNulls(size)
        }
    }
}
