/*
 * Pairs a count with one page's list of VideoInfoEntity rooms; count is stored apart from the
 * list, so it need not equal videos.size().
 */
package com.qz.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of live rooms near the viewer.
 */
public class VideosArrayEntity implements Serializable {
    private int count;
    private List<VideoInfoEntity> videos;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<VideoInfoEntity> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoInfoEntity> videos) {
        this.videos = videos;
    }
}
