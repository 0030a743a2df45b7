/*
 * Serializable holder of an anchor's name, nickname and avatar, filled and read only through its
 * setters and getters. Each field is null until its setter runs, and the getters return it as
 * stored.
 */
package com.lorvedor.evlivemodule.bean;

import java.io.Serializable;

/**
 * The anchor of a live room as the room info gives it.
 */
public class AnchorInfo implements Serializable {
    private String name;
    private String nickname;
    private String avatar;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
