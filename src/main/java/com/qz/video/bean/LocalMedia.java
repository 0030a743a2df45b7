package com.qz.video.bean;

import android.graphics.Bitmap;
import java.io.Serializable;

/**
 * A picture or video picked for a new post; mediaType 1 = picture, 2 = video. networkPath is set
 * once it is uploaded.
 */
public class LocalMedia implements Serializable {
    private int mediaType;
    private String path;
    private String networkPath;
    private Bitmap videoPhoto;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNetworkPath() {
        return networkPath;
    }

    public void setNetworkPath(String networkPath) {
        this.networkPath = networkPath;
    }

    public Bitmap getVideoPhoto() {
        return videoPhoto;
    }

    public void setVideoPhoto(Bitmap videoPhoto) {
        this.videoPhoto = videoPhoto;
    }
}
