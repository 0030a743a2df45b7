/*
 * Holds one clip row as a Java bean and flattens it to and from an Android Parcel. writeToParcel
 * writes the nine strings, then the eight ints, then the four flags as bytes, and the Parcel
 * constructor reads them back in that exact order. CREATOR is the hook Android uses to call that
 * constructor and to size arrays. The stream carries no field names, so a new field must go in at
 * the same position on both sides.
 */
package com.talteren.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A short video (clip) in a list. permission 2 = paid; auditStatus 0 = in review, 1 = approved,
 * 2 = rejected. Parcelable, because lists of clips are handed to the player page in a Bundle.
 */
public class ShortVideoListBean implements Parcelable {
    private String clipsId;
    private String anchorName;
    private String anchorLogo;
    private String logoUrl;
    private String nickname;
    private String description;
    private String thumb;
    private String playUrl;
    private String shareUrl;
    private int commentCount;
    private int giftCount;
    private int likeCount;
    private int shareCount;
    private int permission;
    private int price;
    private int freeTime;
    private int auditStatus;
    private boolean author;
    private boolean followed;
    private boolean liked;
    private boolean needPay;

    /**
     * The empty constructor leaves every string null and every number zero until the setters fill
     * them.
     */
    public ShortVideoListBean() {
    }

    /**
     * Rebuilds a bean from a Parcel. Each read must match the type and position of the matching
     * write in writeToParcel, or every later field is read from the wrong bytes. It is protected,
     * so code outside the package and subclasses reaches it through CREATOR.
     */
    protected ShortVideoListBean(Parcel in) {
        clipsId = in.readString();
        anchorName = in.readString();
        anchorLogo = in.readString();
        logoUrl = in.readString();
        nickname = in.readString();
        description = in.readString();
        thumb = in.readString();
        playUrl = in.readString();
        shareUrl = in.readString();
        commentCount = in.readInt();
        giftCount = in.readInt();
        likeCount = in.readInt();
        shareCount = in.readInt();
        permission = in.readInt();
        price = in.readInt();
        freeTime = in.readInt();
        auditStatus = in.readInt();
        // Each flag comes back as a byte, and any non-zero value means true, so a written 1
        // restores true and a written 0 restores false.
        author = in.readByte() != 0;
        followed = in.readByte() != 0;
        liked = in.readByte() != 0;
        needPay = in.readByte() != 0;
    }

    /**
     * Writes the fields in a fixed order: strings, then ints, then flags, and flags is not used.
     * Parcel.writeString accepts null, so a null string reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clipsId);
        dest.writeString(anchorName);
        dest.writeString(anchorLogo);
        dest.writeString(logoUrl);
        dest.writeString(nickname);
        dest.writeString(description);
        dest.writeString(thumb);
        dest.writeString(playUrl);
        dest.writeString(shareUrl);
        dest.writeInt(commentCount);
        dest.writeInt(giftCount);
        dest.writeInt(likeCount);
        dest.writeInt(shareCount);
        dest.writeInt(permission);
        dest.writeInt(price);
        dest.writeInt(freeTime);
        dest.writeInt(auditStatus);
        // Each flag is stored as one byte, 1 for true and 0 for false, which the != 0 test on the
        // read side turns back into the boolean.
        dest.writeByte((byte) (author ? 1 : 0));
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeByte((byte) (needPay ? 1 : 0));
    }

    /**
     * Returns 0 because the bean holds only strings, ints and booleans and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel the bean; without it, reading a
     * ShortVideoListBean from a Bundle fails.
     */
    public static final Creator<ShortVideoListBean> CREATOR = new Creator<ShortVideoListBean>() {
        @Override
        public ShortVideoListBean createFromParcel(Parcel in) {
            return new ShortVideoListBean(in);
        }

        // Gives an array of the asked size with every slot null, used when a Parcel holds an array
        // of these beans.
        @Override
        public ShortVideoListBean[] newArray(int size) {
            return new ShortVideoListBean[size];
        }
    };

    public String getClipsId() {
        return clipsId;
    }

    public void setClipsId(String clipsId) {
        this.clipsId = clipsId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorLogo() {
        return anchorLogo;
    }

    public void setAnchorLogo(String anchorLogo) {
        this.anchorLogo = anchorLogo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public boolean isAuthor() {
        return author;
    }

    public void setAuthor(boolean author) {
        this.author = author;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Boolean getters use the is prefix, so needPay reads as isNeedPay.
     */
    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }
}
