/*
 * Holds a list of Content entries; getContent returns the stored reference, so edits to it change
 * this object.
 */
package com.qz.video.bean.guard;

import java.io.Serializable;
import java.util.List;

/**
 * The guardian (or fans group) level description.
 */
public class GuardianlevelDesc implements Serializable {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }
}
