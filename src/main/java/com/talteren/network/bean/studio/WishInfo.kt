/*
 * Holds one wish-tree video entry, parsed by Gson and passed across Android components as a
 * Parcelable: gift details, total and current boost counts, the boosters, and completion state.
 * The Parcel constructor and writeToParcel mirror each other field for field in the same order,
 * and CREATOR.createFromParcel simply delegates to that constructor. A new field must therefore be
 * added at the same position in both.
 */
package com.talteren.network.bean.studio

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

//许愿树视频信息
class WishInfo() : Parcelable {

    //wish id
    @SerializedName(value = "wishId")
    open var wishId: Int = 0
    //到期时间戳
    @SerializedName(value = "expireAt")
    open var expireAt: Long = 0L
    //礼物名
    @SerializedName(value = "giftName")
    open var giftName: String? = null
    //礼物图片
    @SerializedName(value = "giftPic")
    open var giftPic: String? = null
    //礼物单价
    @SerializedName(value = "giftPrice")
    open var giftPrice: String? = null
    //礼物总数
    @SerializedName(value = "totalNum")
    open var totalNum: Long = 0
    //当前助力值
    @SerializedName(value = "currentNum")
    open var currentNum: Long = 0

    //助力人数
    @SerializedName(value = "boostPeople")
    open var boostPeople: Int = 0

    //助力人列表
    @SerializedName(value = "boostPeopleList")
    open var boostPeopleList: MutableList<String>? = null

    //是否已经完成
    @SerializedName(value = "active")
    open var active: Boolean = false

    constructor(parcel: Parcel) : this() {
        wishId = parcel.readInt()
        expireAt = parcel.readLong()
        giftName = parcel.readString()
        giftPic = parcel.readString()
        giftPrice = parcel.readString()
        totalNum = parcel.readLong()
        currentNum = parcel.readLong()
        boostPeople = parcel.readInt()
        // createStringArrayList pairs with writeStringList below; a null list written there comes
        // back as null here.
        boostPeopleList = parcel.createStringArrayList()
        active = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wishId)
        parcel.writeLong(expireAt)
        parcel.writeString(giftName)
        parcel.writeString(giftPic)
        parcel.writeString(giftPrice)
        parcel.writeLong(totalNum)
        parcel.writeLong(currentNum)
        parcel.writeInt(boostPeople)
        parcel.writeStringList(boostPeopleList)
        // The Boolean is stored as a byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        parcel.writeByte(if (active) 1 else 0)

    }

    override fun describeContents(): Int {

        return 0
    }

    companion object CREATOR : Parcelable.Creator<WishInfo> {
        override fun createFromParcel(parcel: Parcel): WishInfo {
            return WishInfo(parcel)
        }

        override fun newArray(size: Int): Array<WishInfo?> {
            return arrayOfNulls(size)
        }
    }
}
