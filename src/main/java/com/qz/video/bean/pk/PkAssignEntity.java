/*
 * Holds one anchor's profile fields for a search result, each written and read through a plain
 * getter and setter pair.
 */
package com.qz.video.bean.pk;

import java.io.Serializable;

/**
 * An anchor found by the PK search.
 */
public class PkAssignEntity implements Serializable {
    private String name;
    private String nickname;
    private String logoUrl;
    /**
     * gender is a free string; the class accepts any value, including null.
     */
    private String gender;
    /**
     * anchorLevel and fansCount are ints that read 0 until set; neither setter rejects negatives,
     * and fansCount holds at most 2147483647.
     */
    private int anchorLevel;
    private int fansCount;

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

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }
}
