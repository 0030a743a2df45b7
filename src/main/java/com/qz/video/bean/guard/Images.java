package com.qz.video.bean.guard;

import java.io.Serializable;

/**
 * One guardian image and the level range it is for.
 */
public class Images implements Serializable {
    private String levelRange;

    public String getLevelRange() {
        return levelRange;
    }

    public void setLevelRange(String levelRange) {
        this.levelRange = levelRange;
    }
}
