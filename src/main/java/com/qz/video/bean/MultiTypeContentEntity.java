/*
 * Pairs a type code with one MultiContentEntity; nothing here checks that type is 0, 1 or 2 or
 * that the content fits it.
 */
package com.qz.video.bean;

import java.io.Serializable;

/**
 * One item of mixed content; type 0 = video, 1 = live, 2 = live notice.
 */
public class MultiTypeContentEntity implements Serializable {
    private int type;
    private MultiContentEntity content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MultiContentEntity getContent() {
        return content;
    }

    public void setContent(MultiContentEntity content) {
        this.content = content;
    }
}
