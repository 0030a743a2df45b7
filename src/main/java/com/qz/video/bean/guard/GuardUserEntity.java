/*
 * Carries one guarded user's profile and guardian data as plain fields with paired accessors, for
 * Java serialization and filling field by field.
 */
package com.qz.video.bean.guard;

import java.io.Serializable;

/**
 * A user someone guards.
 */
public class GuardUserEntity implements Serializable {
    /**
     * name and nickname are separate strings; nothing here requires either one, so both read null
     * until a setter runs.
     */
    private String name;
    private String nickname;
    private String logoUrl;
    private int level;
    /**
     * guardianLevel and guardianType are raw ints with no range check; each reads 0 until set.
     */
    private int guardianLevel;
    private int guardianType;
    /**
     * expireTime is stored as given; the class neither checks nor converts it, and it reads 0 if
     * never set.
     */
    private long expireTime;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGuardianLevel() {
        return guardianLevel;
    }

    public void setGuardianLevel(int guardianLevel) {
        this.guardianLevel = guardianLevel;
    }

    public int getGuardianType() {
        return guardianType;
    }

    public void setGuardianType(int guardianType) {
        this.guardianType = guardianType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
