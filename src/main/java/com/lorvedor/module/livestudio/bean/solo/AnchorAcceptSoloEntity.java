/*
 * Mutable bean of 16 string, number and flag fields that can be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor handle all 16 fields in one shared
 * order, and CREATOR rebuilds instances through that constructor. The class is marked deprecated.
 */
package com.lorvedor.module.livestudio.bean.solo;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class AnchorAcceptSoloEntity implements Parcelable {

    /**
     * logoUrl is public with no accessors, yet it is still written to and read from the parcel, in
     * the last slot; toString does not print it.
     */
    public String logoUrl;
    private boolean followed;
    private String clientName;
    private String name;
    private boolean isAnchor;
    private String soloId;
    private int permission;
    private String pushUrl;
    private String title;
    private String type;
    private String vid;
    private String channelId;
    private long joinChannelExpire;
    private String token;
    private String chatIp;
    /**
     * chatPort is kept as a String, not a number, both here and in the parcel.
     */
    private String chatPort;

    public String getChannelId() {
        return channelId;
    }

    public String getChatIp() {
        return chatIp;
    }

    public String getChatPort() {
        return chatPort;
    }

    public String getClientName() {
        return clientName;
    }

    public long getJoinChannelExpire() {
        return joinChannelExpire;
    }

    public String getName() {
        return name;
    }

    public int getPermission() {
        return permission;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getSoloId() {
        return soloId;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getVid() {
        return vid;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChatIp(String chatIp) {
        this.chatIp = chatIp;
    }

    public void setChatPort(String chatPort) {
        this.chatPort = chatPort;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setJoinChannelExpire(long joinChannelExpire) {
        this.joinChannelExpire = joinChannelExpire;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setSoloId(String soloId) {
        this.soloId = soloId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        // Prints every field except logoUrl, in an order that differs from the parcel order.
        return "AnchorAcceptSoloEntity{" +
                "chatIp='" + chatIp + '\'' +
                ", channelId='" + channelId + '\'' +
                ", joinChannelExpire=" + joinChannelExpire +
                ", chatPort='" + chatPort + '\'' +
                ", pushUrl='" + pushUrl + '\'' +
                ", permission=" + permission +
                ", token='" + token + '\'' +
                ", title='" + title + '\'' +
                ", vid='" + vid + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", clientName='" + clientName + '\'' +
                ", followed=" + followed +
                ", isAnchor=" + isAnchor +
                ", soloId='" + soloId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other special object that needs a
        // content flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: the Parcel constructor reads the same sequence,
        // so adding, removing or reordering a field here needs the same change there, or later
        // values land in the wrong fields.
        dest.writeString(this.channelId);
        dest.writeString(this.chatIp);
        dest.writeString(this.chatPort);
        dest.writeLong(this.joinChannelExpire);
        dest.writeInt(this.permission);
        dest.writeString(this.pushUrl);
        dest.writeString(this.title);
        dest.writeString(this.token);
        dest.writeString(this.type);
        dest.writeString(this.vid);
        dest.writeString(this.clientName);
        dest.writeString(this.name);
        // Each boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isAnchor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeString(this.soloId);
        // logoUrl goes last, matching the final read in the Parcel constructor.
        dest.writeString(this.logoUrl);
    }

    /**
     * Builds an empty instance to fill through setters: strings start null, numbers 0 and flags
     * false.
     */
    public AnchorAcceptSoloEntity() {
    }

    /**
     * Rebuilds an instance by reading the fields in exactly the writeToParcel order; it is
     * protected, and CREATOR is the public route to it.
     */
    protected AnchorAcceptSoloEntity(Parcel in) {
        this.channelId = in.readString();
        this.chatIp = in.readString();
        this.chatPort = in.readString();
        this.joinChannelExpire = in.readLong();
        this.permission = in.readInt();
        this.pushUrl = in.readString();
        this.title = in.readString();
        this.token = in.readString();
        this.type = in.readString();
        this.vid = in.readString();
        this.clientName = in.readString();
        this.name = in.readString();
        // Any nonzero byte reads back as true, so a written 1 becomes true and a written 0 becomes
        // false.
        this.isAnchor = in.readByte() != 0;
        this.followed = in.readByte() != 0;
        this.soloId = in.readString();
        this.logoUrl = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR field by name to rebuild single
     * instances and arrays of this class.
     */
    public static final Parcelable.Creator<AnchorAcceptSoloEntity> CREATOR = new Parcelable.Creator<AnchorAcceptSoloEntity>() {
        @Override
        public AnchorAcceptSoloEntity createFromParcel(Parcel source) {
            return new AnchorAcceptSoloEntity(source);
        }

        @Override
        public AnchorAcceptSoloEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new AnchorAcceptSoloEntity[size];
        }
    };
}
