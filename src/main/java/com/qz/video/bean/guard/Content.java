package com.qz.video.bean.guard;

import java.io.Serializable;
import java.util.List;

/**
 * One section of a level description: its title and lines.
 */
public class Content implements Serializable {
    private String title;
    private List<String> desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }
}
