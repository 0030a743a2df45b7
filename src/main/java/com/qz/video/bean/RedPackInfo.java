package com.qz.video.bean;

import java.io.Serializable;

/**
 * The red pack an opened-users list belongs to.
 */
public class RedPackInfo implements Serializable {
}
