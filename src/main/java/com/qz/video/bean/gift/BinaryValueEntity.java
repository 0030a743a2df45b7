package com.qz.video.bean.gift;

import java.io.Serializable;

/**
 * What a fragment tool turns into when composed: its image and name.
 */
public class BinaryValueEntity implements Serializable {
    private String img;
    private String name;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
