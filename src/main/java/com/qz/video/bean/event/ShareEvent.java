package com.qz.video.bean.event;

import java.io.Serializable;

/**
 * Posted when a share finished.
 */
public class ShareEvent implements Serializable {
}
