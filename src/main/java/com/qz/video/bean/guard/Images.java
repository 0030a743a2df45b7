package com.qz.video.bean.guard;

import java.io.Serializable;

/**
 * One guardian image (its url) and the level range it is for.
 */
public class Images implements Serializable {
    private String levelRange;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLevelRange() {
        return levelRange;
    }

    public void setLevelRange(String levelRange) {
        this.levelRange = levelRange;
    }
}
