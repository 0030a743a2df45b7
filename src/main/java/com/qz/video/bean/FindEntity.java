/*
 * Carries one feed post: author details in the nested UserInfoBean, publish time, text, image
 * list, optional video with thumbnail, counters, like and verify flags, a cursor and a share URL.
 * Fields are private with getter and setter pairs, except livingInfo, which is a public field of
 * the nested LiveInfo type and has no accessors. LiveInfo is also used by UserTrendsEntity, so
 * changing its fields affects both classes. The class is marked deprecated.
 */
package com.qz.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已停用
 */
@Deprecated
public class FindEntity implements Serializable {

    private UserInfoBean userInfo;
    /**
     * A long, unlike the int timestamp in UserTrendsEntity; setPublishTime stores whatever value
     * it is given, with no unit conversion.
     */
    private long publishTime;
    private String content;
    private List<String> images;
    private int likes;
    private int replies;
    private int devlopStatus;
    private boolean liked;
    private int tid;
    private String video;
    private String videoThumbnailPath;
    /**
     * Public and read or written directly; null unless assigned, so readers must check it before
     * using vid or permission.
     */
    public LiveInfo livingInfo;
    /**
     * Stored and returned unchanged; no method here derives it from tid or publishTime.
     */
    private int cursor;
    private String shareUrl;
    private boolean isVerify;

    public String getContent() {
        return content;
    }

    public int getCursor() {
        return cursor;
    }

    public int getDevlopStatus() {
        return devlopStatus;
    }

    public List<String> getImages() {
        return images;
    }

    public int getLikes() {
        return likes;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getReplies() {
        return replies;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getTid() {
        return tid;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoThumbnailPath() {
        return videoThumbnailPath;
    }

    /**
     * Reads the isVerify field; it pairs with setIsVerify, and false is returned until that setter
     * is called.
     */
    public boolean isIsVerify() {
        return isVerify;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public void setDevlopStatus(int devlopStatus) {
        this.devlopStatus = devlopStatus;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsVerify(boolean isVerify) {
        this.isVerify = isVerify;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoThumbnailPath(String videoThumbnailPath) {
        this.videoThumbnailPath = videoThumbnailPath;
    }

    /**
     * Author details for a post; a separate class from TrendsInfoEntity.UserInfoBean even though
     * the fields match, so one cannot be assigned to the other.
     */
    public static class UserInfoBean implements Serializable {

        private String birthday;
        private String gender;
        private String logoUrl;
        private String name;
        private String nickname;
        private boolean followed;

        public String getBirthday() {
            return birthday;
        }

        public String getGender() {
            return gender;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }


    /**
     * Two public fields with no accessors; permission defaults to 0 and vid to null when not set.
     */
    public static class LiveInfo implements Serializable {
        public String vid;
        public int permission;
    }
}
