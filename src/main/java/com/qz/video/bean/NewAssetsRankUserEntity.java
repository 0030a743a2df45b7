/*
 * Mutable holder of one ranked user's profile, badge levels, coin total and optional live room,
 * used as the user of a NewAssetsRankListUserEntity. Every field has a plain getter and setter
 * with no validation, so ints start at 0, booleans at false, and strings and live at null until
 * set.
 */
package com.qz.video.bean;

import com.qz.video.mvp.bean.LiveBean;
import java.io.Serializable;

/**
 * A user on a wealth or income ranking. type is the ranking ("consume", "income" ...); rich marks
 * the wealth rankings; pinned 4..6 are the header rows.
 */
public class NewAssetsRankUserEntity implements Serializable {
    private String name;
    private String nickname;
    private String logoUrl;
    private String gender;
    private String type;
    /**
     * Kept apart from the index of the surrounding NewAssetsRankListUserEntity; nothing here keeps
     * the two in step.
     */
    private int rank;
    private int level;
    private int vipLevel;
    private int anchorLevel;
    private int nobelLevel;
    private int cert;
    private int userPendant;
    /**
     * Only 4 to 6 are given a meaning by the class comment; 0 is the default when unset.
     */
    private int pinned;
    /**
     * A long, so coin totals beyond the int range still fit; it is stored apart from the entry's
     * value field.
     */
    private long riceCoin;
    private boolean stealth;
    private boolean rich;
    /**
     * Null until set; check before use.
     */
    private LiveBean live;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getNobelLevel() {
        return nobelLevel;
    }

    public void setNobelLevel(int nobelLevel) {
        this.nobelLevel = nobelLevel;
    }

    public int getCert() {
        return cert;
    }

    public void setCert(int cert) {
        this.cert = cert;
    }

    public int getUserPendant() {
        return userPendant;
    }

    public void setUserPendant(int userPendant) {
        this.userPendant = userPendant;
    }

    public int getPinned() {
        return pinned;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public long getRiceCoin() {
        return riceCoin;
    }

    public void setRiceCoin(long riceCoin) {
        this.riceCoin = riceCoin;
    }

    public boolean getStealth() {
        return stealth;
    }

    public void setStealth(boolean stealth) {
        this.stealth = stealth;
    }

    public boolean isRich() {
        return rich;
    }

    public void setRich(boolean rich) {
        this.rich = rich;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }
}
