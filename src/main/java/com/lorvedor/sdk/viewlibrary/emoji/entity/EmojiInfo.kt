/*
 * Wraps the list of EmojiEntity parsed from the asset JSON and parcels it as a null flag, then the
 * count, then each entity's fields written inline through EmojiEntity's own writeToParcel and read
 * back through its CREATOR.
 */
package com.lorvedor.sdk.viewlibrary.emoji.entity

import android.os.Parcel
import android.os.Parcelable

data class EmojiInfo(
    val emoji: ArrayList<EmojiEntity>? = null
):Parcelable{
    /**
     * For a two-item list the parcel holds 1, 2 and then two entity records; a 0 flag alone
     * restores null, which stays distinct from an empty list written as 1, 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<EmojiEntity>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(EmojiEntity.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (emoji == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(emoji.size)
            for (element in emoji) {
                element.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmojiInfo> {
        override fun createFromParcel(parcel: Parcel): EmojiInfo {
            return EmojiInfo(parcel)
        }

        override fun newArray(size: Int): Array<EmojiInfo?> {
            return arrayOfNulls(size)
        }
    }
}
