/*
 * Carries one post with its comments: author details in the nested UserInfoBean, publish time,
 * text, image list, optional video and thumbnail, like and reply counters, like flag, tid, share
 * URL and a list of ReplyEntity comments. Every field is private behind a getter and setter pair
 * that stores and returns values as given, with no copying or validation. It matches FindEntity
 * field for field except that it adds commentList and drops cursor, isVerify and livingInfo. The
 * class is marked deprecated.
 */
package com.qz.video.bean;

import com.talteren.network.bean.ReplyEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 已停用
 */
@Deprecated
public class TrendsInfoEntity implements Serializable {

    private UserInfoBean userInfo;
    private long publishTime;
    private String content;
    private List<String> images;
    private int likes;
    /**
     * Kept separately from commentList; setReplies does not look at the list, so this count and
     * the list size can differ.
     */
    private int replies;
    /**
     * Stored as an int with no range check; setDevlopStatus accepts any value.
     */
    private int devlopStatus;
    private boolean liked;
    private int tid;
    private String video;
    private String videoThumbnailPath;
    /**
     * Null until setCommentList is called, so callers must handle that before iterating.
     */
    private List<ReplyEntity> commentList;
    private String shareUrl;

    /**
     * Returns the list held by the entity, so adding or removing through the result changes this
     * object's comments.
     */
    public List<ReplyEntity> getCommentList() {
        return commentList;
    }

    public String getContent() {
        return content;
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

    public boolean isLiked() {
        return liked;
    }

    public void setCommentList(List<ReplyEntity> commentList) {
        this.commentList = commentList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDevlopStatus(int devlopStatus) {
        this.devlopStatus = devlopStatus;
    }

    public void setImages(List<String> images) {
        this.images = images;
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
     * Same fields and accessors as FindEntity.UserInfoBean but a distinct type; converting between
     * the two means copying each field.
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

        /**
         * False until setFollowed is called, because the field takes the boolean default.
         */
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
}
