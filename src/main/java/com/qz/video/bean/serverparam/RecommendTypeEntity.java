package com.qz.video.bean.serverparam;

import java.io.Serializable;

/**
 * A recommendation tag (interest) of the app config.
 */
public class RecommendTypeEntity implements Serializable {
    public int id;
    public String title;
}
