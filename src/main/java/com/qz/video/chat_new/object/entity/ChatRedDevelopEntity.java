/*
 * Plain holder of a red-pack message's content, each field with a getter and setter that only read
 * or store it.
 */
package com.qz.video.chat_new.object.entity;

import java.io.Serializable;

/**
 * The content of a red-pack chat message: its code (content), value, title and type.
 */
public class ChatRedDevelopEntity implements Serializable {
    private String content;
    private String title;
    /**
     * Price and type are ints with no range check here; when absent they read as 0, and content
     * and title as null.
     */
    private int price;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
