package com.qz.video.mvp.bean;

import java.io.Serializable;

/**
 * The player picked by a tease, whose IM user the chat is opened with.
 */
public class TeaseBean implements Serializable {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User implements Serializable {
        private String imUser;

        public String getImUser() {
            return imUser;
        }

        public void setImUser(String imUser) {
            this.imUser = imUser;
        }
    }
}
