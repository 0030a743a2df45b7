/*
 * A plain bean filled through its setters and read by the open dialog.
 */
package com.lorvedor.module.immodule.bean;

import java.io.Serializable;

/**
 * A red envelope as the open dialog shows it: sender, title and total value.
 */
public class RedPackInfo implements Serializable {
    private String nickname;
    private String logourl;
    private String title;
    /**
     * A primitive int, so a missing value reads as 0 rather than null.
     */
    private int totalValue;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }
}
