package com.qz.video.bean;

import java.io.Serializable;

/**
 * A comment on a short video.
 */
public class VideoCommentParentBean implements Serializable {
}
