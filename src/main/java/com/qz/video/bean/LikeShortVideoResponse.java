package com.qz.video.bean;

import java.io.Serializable;

/**
 * The answer to liking a short video.
 */
public class LikeShortVideoResponse implements Serializable {
}
