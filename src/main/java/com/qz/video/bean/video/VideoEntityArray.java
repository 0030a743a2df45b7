/*
 * Carries one page of list results as three lists and two counters, with no logic of its own;
 * videos and list are null until set, and users is a public field with no accessors.
 */
package com.qz.video.bean.video;

import com.qz.video.fragment.youshou.data.AttentionVideoData;
import java.io.Serializable;
import java.util.List;

/**
 * A page of rooms or videos: videos for the lists, list for the followed-rooms tab, and the users
 * the videos belong to.
 */
public class VideoEntityArray implements Serializable {
    private int next;
    private int count;
    private List<VideoEntity> videos;
    private List<AttentionVideoData> list;
    public List<User> users;

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<VideoEntity> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoEntity> videos) {
        this.videos = videos;
    }

    public List<AttentionVideoData> getList() {
        return list;
    }

    public void setList(List<AttentionVideoData> list) {
        this.list = list;
    }

    /**
     * Only the name, nickname and logo url of a user, as public fields that are null until
     * assigned.
     */
    public static class User implements Serializable {
        public String name;
        public String nickname;
        public String logourl;
    }
}
