package com.qz.video.bean;

import java.io.Serializable;

/**
 * A user who opened a red pack.
 */
public class RedPackUser implements Serializable {
}
