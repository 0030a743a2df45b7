package com.qz.video.chat_new.object.entity;

import java.io.Serializable;

/**
 * The content of a gift chat message: the gift's icon, name and count, and the receiver's IM user.
 */
public class ChatGiftTypeEntity implements Serializable {
    private String icon;
    private String name;
    private String receiver;
    private int number;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
