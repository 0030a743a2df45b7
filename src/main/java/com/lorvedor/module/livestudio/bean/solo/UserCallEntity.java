/*
 * A plain Java bean with one getter and setter per private field and no checks, so each value
 * reads back exactly as it was set. Unlike AnchorAcceptSoloEntity it is not Parcelable.
 */
package com.lorvedor.module.livestudio.bean.solo;

/**
 * A viewer's paid call to an anchor: the channel to join, the heartbeat interval in seconds and the
 * time (epoch seconds) the call expires.
 */
public class UserCallEntity {
    private String vid;
    private String channelId;
    private String token;
    private String chatIp;
    /**
     * The port is kept as text, so a caller that needs a number has to parse it first.
     */
    private String chatPort;
    /**
     * Seconds between heartbeats; a millisecond timer needs heartBtInt * 1000, so 5 gives 5000.
     */
    private int heartBtInt;
    /**
     * Epoch seconds held in an int; before comparing with millisecond clocks, convert to long
     * first and then multiply by 1000, because the product overflows an int.
     */
    private int expireTime;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChatIp() {
        return chatIp;
    }

    public void setChatIp(String chatIp) {
        this.chatIp = chatIp;
    }

    public String getChatPort() {
        return chatPort;
    }

    public void setChatPort(String chatPort) {
        this.chatPort = chatPort;
    }

    public int getHeartBtInt() {
        return heartBtInt;
    }

    public void setHeartBtInt(int heartBtInt) {
        this.heartBtInt = heartBtInt;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }
}
