package com.qz.video.bean;

import java.io.Serializable;

/**
 * A picture or video found on the device; mediaType 1 = picture, 2 = video.
 */
public class SDCardMedia implements Serializable {
    public String mediaPath;
    public String videoDuration;
    public int mediaType;
}
