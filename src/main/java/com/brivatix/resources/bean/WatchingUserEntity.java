/*
 * Plain mutable holder for one viewer of a live room: every field is private with one getter and
 * one setter, and nothing checks or converts values, so an unset field reads as null, 0 or false.
 */
package com.brivatix.resources.bean;

import java.io.Serializable;

/**
 * A viewer of a live room, as shown in the watching list and the join animation. gt = guard
 * type (2, 3 = guard levels); uiid = the user image (entrance animation) id.
 */
public class WatchingUserEntity implements Serializable {
    private String name;
    private String nickname;
    private String logourl;
    /**
     * Kept as a String, like the id of UserImageEntity.
     */
    private String uiid;
    /**
     * Defaults to 0, which is neither of the guard levels listed above.
     */
    private int gt;
    /**
     * The snake_case names carry into the accessors, as getUser_level and setUser_level.
     */
    private int user_level;
    private int vip_level;
    private int noble_level;
    private int realVip;
    /**
     * A boolean, so its getter is isLiveStealth rather than getLiveStealth.
     */
    private boolean liveStealth;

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

    public String getUiid() {
        return uiid;
    }

    public void setUiid(String uiid) {
        this.uiid = uiid;
    }

    public int getGt() {
        return gt;
    }

    public void setGt(int gt) {
        this.gt = gt;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public int getRealVip() {
        return realVip;
    }

    public void setRealVip(int realVip) {
        this.realVip = realVip;
    }

    public boolean isLiveStealth() {
        return liveStealth;
    }

    public void setLiveStealth(boolean liveStealth) {
        this.liveStealth = liveStealth;
    }
}
