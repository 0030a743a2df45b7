/*
 * Describes one room with its id, name, cover, flags and counters, each exposed through a getter
 * and setter pair.
 */
package com.qz.video.bean.pk.lorvedor;

import java.io.Serializable;

/**
 * A room in a PK battle; permission 7 = paid.
 */
public class PkVideoEntity implements Serializable {
    private String vid;
    private String nickname;
    private String thumb;
    /**
     * permission is kept as a raw int with no check; any meaning of its values is left to the code
     * that reads it.
     */
    private int permission;
    /**
     * certification is likewise an unchecked int that reads 0 until set.
     */
    private int certification;
    /**
     * watch_count and is_solo_waiting keep their snake_case names, which also show in
     * getWatch_count and isIs_solo_waiting.
     */
    private int watch_count;
    /**
     * living reads false until set, so an unfilled entity looks not live.
     */
    private boolean living;
    private boolean is_solo_waiting;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public void setWatch_count(int watch_count) {
        this.watch_count = watch_count;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public boolean isIs_solo_waiting() {
        return is_solo_waiting;
    }

    public void setIs_solo_waiting(boolean is_solo_waiting) {
        this.is_solo_waiting = is_solo_waiting;
    }
}
