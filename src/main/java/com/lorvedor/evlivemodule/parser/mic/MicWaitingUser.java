/*
 * A plain bean for one entry of the link-mic wait list, filled through its setters.
 */
package com.lorvedor.evlivemodule.parser.mic;

import java.io.Serializable;

/**
 * A viewer waiting to link mic with the anchor; liveStealth = shown as a mystery user.
 */
public class MicWaitingUser implements Serializable {
    private String name;
    private String nickname;
    private String logourl;
    /**
     * Boxed, so it is null when the value is absent, which differs from false; unboxing it without
     * a check throws.
     */
    private Boolean liveStealth;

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

    public Boolean getLiveStealth() {
        return liveStealth;
    }

    public void setLiveStealth(Boolean liveStealth) {
        this.liveStealth = liveStealth;
    }
}
