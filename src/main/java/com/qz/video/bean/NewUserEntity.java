/*
 * Mutable holder of one user's identity and two relationship flags, each field with a plain getter
 * and setter.
 */
package com.qz.video.bean;

import java.io.Serializable;

/**
 * A follower or fan in the old user lists.
 */
public class NewUserEntity implements Serializable {
    private String name;
    private String nickname;
    private String logoUrl;
    /**
     * Free text; no values are enforced here.
     */
    private String gender;
    /**
     * faned and followed are independent flags; both can be true at once, and both default to
     * false.
     */
    private boolean faned;
    private boolean followed;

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

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isFaned() {
        return faned;
    }

    public void setFaned(boolean faned) {
        this.faned = faned;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
