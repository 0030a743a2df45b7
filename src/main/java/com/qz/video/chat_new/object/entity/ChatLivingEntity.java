/*
 * Read-only holder for a live item's nickname, cover, title, vid and permission. The class sets
 * none of its fields, so they stay null or 0 unless filled from outside its code, such as by
 * deserialization.
 */
package com.qz.video.chat_new.object.entity;

public class ChatLivingEntity {
    private String nickname;
    private String cover;
    private String title;
    private String vid;
    private int permission;

    public String getCover() {
        return cover;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPermission() {
        return permission;
    }

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }

    @Override
    public String toString() {
        // Lists all five fields and quotes the string ones, so a null nickname prints as
        // nickname='null'.
        return "ChatLivingEntity{" +
            "nickname='" + nickname + '\'' +
            ", cover='" + cover + '\'' +
            ", title='" + title + '\'' +
            ", vid='" + vid + '\'' +
            ", permission=" + permission +
            '}';
    }
}
