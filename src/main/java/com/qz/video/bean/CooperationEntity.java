/*
 * Holds one cooperation record: numeric coid and pinned values, title, description, two thumbnail
 * strings and a list of UserEntity members, each read and written through a plain getter and
 * setter with no checks.
 */
package com.qz.video.bean;

import com.talteren.network.bean.UserEntity;

import java.io.Serializable;
import java.util.List;

public class CooperationEntity implements Serializable {

    /**
     * Value 1, meant for comparison with pinned; nothing in this class reads it, so setPinned
     * accepts any int.
     */
    public static final int IS_PINNED_LIST_TITLE = 1;

    private int coid;
    private int pinned;
    private String title;
    private String thumb;
    private String s_thumb;
    private String description;
    private List<UserEntity> users;

    public int getCoid() {
        return coid;
    }

    public String getDescription() {
        return description;
    }

    public int getPinned() {
        return pinned;
    }

    public String getS_thumb() {
        return s_thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this entity; null
     * until setUsers is called.
     */
    public List<UserEntity> getUsers() {
        return users;
    }

    public void setCoid(int coid) {
        this.coid = coid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public void setS_thumb(String s_thumb) {
        this.s_thumb = s_thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsers(List<UserEntity> users) {
        this.users = users;
    }
}
