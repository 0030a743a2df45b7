/*
 * The constructor sets name and num together, and both can still be changed later through the
 * setters; num may be any int, including 0 or a negative value.
 */
package com.qz.video.bean;

import java.io.Serializable;

/**
 * A tab title and the number shown next to it.
 */
public class TitleEntity implements Serializable {
    private String name;
    private int num;

    public TitleEntity(String name, int num) {
        this.name = name;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
