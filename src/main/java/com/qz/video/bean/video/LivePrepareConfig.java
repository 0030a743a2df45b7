/*
 * Gathers the settings picked before a live starts into one Serializable object filled by setters
 * and read back by getters, with no logic of its own. Every field starts at its Java default, so a
 * fresh instance has null strings, zero numbers, a null permission list and all four flags false,
 * the camera flag included.
 */
package com.qz.video.bean.video;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the anchor chose before going live.
 */
public class LivePrepareConfig implements Serializable {
    /**
     * vid, activityId and noticeId are plain strings; none is required, and no setter checks
     * format or emptiness.
     */
    private String vid;
    private String activityId;
    private String noticeId;
    private String chatImUsername;
    private String chatUserId;
    private String customThumbPath;
    private String liveTitle;
    private String liveUrl;
    /**
     * payMoney is a String, not a number; any arithmetic needs a parse that throws
     * NumberFormatException on null or non-numeric text, and "12.5" parses with Double.parseDouble
     * but not with Integer.parseInt.
     */
    private String payMoney;
    private String topicTitle;
    /**
     * videoAllowNameList is one string, not a list; this class does no splitting into names.
     */
    private String videoAllowNameList;
    /**
     * chatType, shareType and videoLimitType are raw ints kept without range checks; each reads 0
     * until set.
     */
    private int chatType;
    private int shareType;
    private int videoLimitType;
    /**
     * topicId is a long while the other ids are strings, and it reads 0 until set.
     */
    private long topicId;
    /**
     * permissionList is an ArrayList of boxed Integers; its getter returns this same list, so
     * adding to it changes the config.
     */
    private ArrayList<Integer> permissionList;
    /**
     * The four flags pair an is-prefixed getter with a setIs-prefixed setter, so isAudioOnly is
     * read with isAudioOnly() and written with setIsAudioOnly().
     */
    private boolean isAudioOnly;
    private boolean isContinueRecord;
    private boolean isShowLocation;
    private boolean isUseFrontCamera;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getChatImUsername() {
        return chatImUsername;
    }

    public void setChatImUsername(String chatImUsername) {
        this.chatImUsername = chatImUsername;
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public String getCustomThumbPath() {
        return customThumbPath;
    }

    public void setCustomThumbPath(String customThumbPath) {
        this.customThumbPath = customThumbPath;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getVideoAllowNameList() {
        return videoAllowNameList;
    }

    public void setVideoAllowNameList(String videoAllowNameList) {
        this.videoAllowNameList = videoAllowNameList;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getVideoLimitType() {
        return videoLimitType;
    }

    public void setVideoLimitType(int videoLimitType) {
        this.videoLimitType = videoLimitType;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public ArrayList<Integer> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(ArrayList<Integer> permissionList) {
        this.permissionList = permissionList;
    }

    public boolean isAudioOnly() {
        return isAudioOnly;
    }

    public void setIsAudioOnly(boolean isAudioOnly) {
        this.isAudioOnly = isAudioOnly;
    }

    public boolean isContinueRecord() {
        return isContinueRecord;
    }

    public void setIsContinueRecord(boolean isContinueRecord) {
        this.isContinueRecord = isContinueRecord;
    }

    public boolean isShowLocation() {
        return isShowLocation;
    }

    public void setIsShowLocation(boolean isShowLocation) {
        this.isShowLocation = isShowLocation;
    }

    public boolean isUseFrontCamera() {
        return isUseFrontCamera;
    }

    public void setIsUseFrontCamera(boolean isUseFrontCamera) {
        this.isUseFrontCamera = isUseFrontCamera;
    }
}
