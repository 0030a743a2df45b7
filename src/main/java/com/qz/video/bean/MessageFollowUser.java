/*
 * Holds three mutable strings with plain getters and setters and no checks; each field stays null
 * until its setter is called.
 */
package com.qz.video.bean;

import java.io.Serializable;

/**
 * The user of a "new follower" message.
 */
public class MessageFollowUser implements Serializable {
    private String name;
    private String nickname;
    private String text;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
