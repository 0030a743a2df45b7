package com.qz.video.bean;

import java.io.Serializable;

/**
 * A video recommended by push.
 */
public class VideoPushBean implements Serializable {
}
