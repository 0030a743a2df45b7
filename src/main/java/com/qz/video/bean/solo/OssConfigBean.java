package com.qz.video.bean.solo;

import java.io.Serializable;

/**
 * The upload configuration for images.
 */
public class OssConfigBean implements Serializable {
}
