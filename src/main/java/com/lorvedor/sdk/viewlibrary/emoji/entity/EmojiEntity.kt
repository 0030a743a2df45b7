/*
 * Holds one emoji record as parsed from JSON and makes it Parcelable by hand, so it can travel in
 * Intents and Bundles; writeToParcel and the Parcel constructor must keep the same five-field
 * order.
 */
package com.lorvedor.sdk.viewlibrary.emoji.entity

import android.os.Parcel
import android.os.Parcelable

data class EmojiEntity(
    val emojiChar: String,
    val emoji: String,
    val description: String?,
    val aliases: ArrayList<String>?,
    val tags: ArrayList<String>?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; the two !! throw if a null was
     * written for emojiChar or emoji, and a list written as null comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    override fun toString(): String {
        return "EmojiEntity(emojiChar='$emojiChar', emoji='$emoji', description=$description, aliases=$aliases, tags=$tags)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emojiChar)
        parcel.writeString(emoji)
        parcel.writeString(description)
        parcel.writeStringList(aliases)
        parcel.writeStringList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmojiEntity> {
        override fun createFromParcel(parcel: Parcel): EmojiEntity {
            return EmojiEntity(parcel)
        }

        override fun newArray(size: Int): Array<EmojiEntity?> {
            return arrayOfNulls(size)
        }
    }
}
