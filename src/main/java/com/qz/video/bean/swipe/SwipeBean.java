/*
 * Nests two serializable types: SwipeItemUser pairs a User with a tease flag, and User holds the
 * name fields and avatar address. The outer class has no fields.
 */
package com.qz.video.bean.swipe;

import java.io.Serializable;

/**
 * The players of the swipe page.
 */
public class SwipeBean implements Serializable {
    /** One player card; tease is set once the viewer has teased this player. */
    public static class SwipeItemUser implements Serializable {
        /**
         * user is null until setUser runs, so a chained call such as getUser().getNickname() must
         * check for null first.
         */
        private User user;
        /**
         * tease reads false until set.
         */
        private boolean tease;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public boolean isTease() {
            return tease;
        }

        public void setTease(boolean tease) {
            this.tease = tease;
        }
    }

    /**
     * Also Serializable, so a SwipeItemUser can be serialized together with its User.
     */
    public static class User implements Serializable {
        private String name;
        private String nickname;
        private String logoUrl;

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
    }
}
