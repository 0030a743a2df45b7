package com.qz.video.bean;

import java.io.Serializable;

/**
 * A reply to a short-video comment.
 */
public class VideoCommentChildBean implements Serializable {
}
