/*
 * Plain mutable holder of one nearby user's identity, profile, level and distance, with a getter
 * and setter per field and no checks.
 */
package com.qz.video.bean;

import java.io.Serializable;

/**
 * A user near the viewer: name, looks and distance in metres.
 */
public class NearByUsersEntity implements Serializable {
    private String name;
    private String nickname;
    private String logourl;
    /**
     * Free text; no values are enforced here.
     */
    private String gender;
    private int level;
    /**
     * Whole metres as an int, so fractions are lost; 0 is both the default and a possible real
     * distance.
     */
    private int distance;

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

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
