/*
 * Represents one row of a user's post list, which can be a real post or a placeholder chosen by
 * showType. The only constructor takes the showType, and every other field is filled afterwards
 * through setters, except livingInfo, a public FindEntity.LiveInfo field. Reading is_liked works
 * through either getIs_liked or isIs_liked, which return the same field.
 */
package com.qz.video.bean;

import java.io.Serializable;
import java.util.List;

public class UserTrendsEntity implements Serializable {

    /**
     * Row kinds for showType; TYPE_NORMAL is 0, matching the field's initial value, and nothing
     * here rejects other numbers.
     */
    public static final int TYPE_NORMAL = 0;//普通
    public static final int TYPE_ADD = 1;//有添加按钮
    public static final int TYPE_ADD_EMPTY = 2;
    public static final int TYPE_EMPTY = 3;//加载无数据占位符

    /**
     * The initializer to 0 is always overwritten, since the sole constructor assigns its argument
     * right after.
     */
    private int showType = 0;

    /**
     * There is no no-argument constructor, so every instance must be created with a showType.
     */
    public UserTrendsEntity(int showType) {
        this.showType = showType;
    }


    private boolean is_liked;
    private String share_url;
    private String content;
    private List<String> images;
    private String video;
    private String time;
    private int id;
    private int likes;
    private int status;
    /**
     * An int, unlike FindEntity's long publishTime; values past Integer.MAX_VALUE cannot be held
     * here.
     */
    private int timestamp;
    private int replies;
    private int devlopStatus;
    /**
     * Has a getter and setter but is not set by the constructor, so it stays false until
     * setLastItem is called.
     */
    private boolean lastItem;
    public FindEntity.LiveInfo livingInfo;

    public String getContent() {
        return content;
    }

    public int getDevlopStatus() {
        return devlopStatus;
    }

    public int getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public boolean getIs_liked() {
        return is_liked;
    }

    public int getLikes() {
        return likes;
    }

    public int getReplies() {
        return replies;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getShowType() {
        return showType;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getVideo() {
        return video;
    }

    public boolean isIs_liked() {
        return is_liked;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDevlopStatus(int devlopStatus) {
        this.devlopStatus = devlopStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
