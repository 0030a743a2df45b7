package com.qz.video.mvp.bean;

import java.io.Serializable;

/**
 * The answer to a reply on a post.
 */
public class TrendReply implements Serializable {
}
