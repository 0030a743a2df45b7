package com.talteren.network.bean;

import java.io.Serializable;

/**
 * A followed or recommended user; living is set while the user is live. check marks the user as
 * picked in the recommend list (set by the app).
 */
public class AttentionEntity implements Serializable {
    private String name;
    private String nickname;
    private String logourl;
    private LivingEntity living;
    public boolean check;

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

    public LivingEntity getLiving() {
        return living;
    }

    public void setLiving(LivingEntity living) {
        this.living = living;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** The user's current live; status 1 = live now, permission 0/7 = open to watch. */
    public static class LivingEntity implements Serializable {
        private String vid;
        private int status;
        private int permission;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPermission() {
            return permission;
        }

        public void setPermission(int permission) {
            this.permission = permission;
        }
    }
}
