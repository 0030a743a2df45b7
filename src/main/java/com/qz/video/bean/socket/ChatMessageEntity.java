/*
 * Only holds the nested WishInfo, which moves between Android components as a Parcelable: its
 * Parcel constructor reads fields back in the order writeToParcel writes them. The outer class has
 * no fields, and WishInfo is a static nested class, so it is not part of the outer class's
 * serialization.
 */
package com.qz.video.bean.socket;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The room socket message types of the old room screens.
 */
public class ChatMessageEntity implements Serializable {
    /** A wish of the anchor: the gift wanted, how many are wanted and given so far, and who helped. */
    public static class WishInfo implements Parcelable {
        private int wishId;
        private int boostPeople;
        private long expireAt;
        private long totalNum;
        private long currentNum;
        private String giftName;
        private String giftPic;
        private List<String> boostPeopleList;
        private boolean active;

        /**
         * Leaves every field at its default, for building a wish through the setters.
         */
        public WishInfo() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them; adding or moving a field in
         * one method without the other shifts every later read.
         */
        protected WishInfo(Parcel in) {
            wishId = in.readInt();
            boostPeople = in.readInt();
            expireAt = in.readLong();
            totalNum = in.readLong();
            currentNum = in.readLong();
            giftName = in.readString();
            giftPic = in.readString();
            // writeStringList writes a null list as a marker that createStringArrayList turns back
            // into null, so a null boostPeopleList survives the round trip as null.
            boostPeopleList = in.createStringArrayList();
            // The boolean travels as one byte: 1 for true, 0 for false, and any nonzero byte reads
            // back as true.
            active = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(wishId);
            dest.writeInt(boostPeople);
            dest.writeLong(expireAt);
            dest.writeLong(totalNum);
            dest.writeLong(currentNum);
            dest.writeString(giftName);
            dest.writeString(giftPic);
            dest.writeStringList(boostPeopleList);
            dest.writeByte((byte) (active ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Returning 0 reports that no file descriptors are inside.
            return 0;
        }

        /**
         * Android looks up this public static final field by the name CREATOR to rebuild a
         * WishInfo from a Parcel.
         */
        public static final Creator<WishInfo> CREATOR = new Creator<WishInfo>() {
            @Override
            public WishInfo createFromParcel(Parcel in) {
                return new WishInfo(in);
            }

            @Override
            public WishInfo[] newArray(int size) {
                return new WishInfo[size];
            }
        };

        public int getWishId() {
            return wishId;
        }

        public void setWishId(int wishId) {
            this.wishId = wishId;
        }

        public int getBoostPeople() {
            return boostPeople;
        }

        public void setBoostPeople(int boostPeople) {
            this.boostPeople = boostPeople;
        }

        public long getExpireAt() {
            return expireAt;
        }

        public void setExpireAt(long expireAt) {
            this.expireAt = expireAt;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public long getCurrentNum() {
            return currentNum;
        }

        public void setCurrentNum(long currentNum) {
            this.currentNum = currentNum;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftPic() {
            return giftPic;
        }

        public void setGiftPic(String giftPic) {
            this.giftPic = giftPic;
        }

        public List<String> getBoostPeopleList() {
            return boostPeopleList;
        }

        public void setBoostPeopleList(List<String> boostPeopleList) {
            this.boostPeopleList = boostPeopleList;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }
}
