/*
 * Holds the strings needed to join a call's channel, each with a plain getter and setter and no
 * checks.
 */
package com.qz.video.bean.solo2;

import java.io.Serializable;

/**
 * The channel of an accepted paid call.
 */
public class SoloInfoEntity implements Serializable {
    private String vid;
    private String channelId;
    /**
     * token sits in memory as given and is written with every other field by Java serialization.
     */
    private String token;
    private String chatIp;
    /**
     * chatPort is a String rather than an int; any numeric use needs a parse, which throws
     * NumberFormatException on null or non-digits.
     */
    private String chatPort;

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
}
