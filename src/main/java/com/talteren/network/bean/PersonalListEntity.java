/*
 * Carries one menu entry of the mine page as a Java bean, and PersonalListEntityArray holds a list
 * of them under personal_info. Each private field has a plain getter and setter with no checks,
 * and Serializable lets whole entries go through Java serialization as they are.
 */
package com.talteren.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An entry of the "mine" page menu. type 100 = noble guard activity, 101 = guard list;
 * redirect tells how the url is opened; unRead is the message count shown on the message entry.
 */
public class PersonalListEntity implements Serializable {
    private String title;
    private String thumb;
    private String url;
    private int redirect;
    private int type;
    /**
     * The boolean getter is named isIs_share because the field name already starts with is_.
     */
    private boolean is_share;
    private int unRead;
    /**
     * Stays null until set, so readers must check it before iterating.
     */
    private List<GuardUserInfoEntity> guarded_peoples;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRedirect() {
        return redirect;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isIs_share() {
        return is_share;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public List<GuardUserInfoEntity> getGuarded_peoples() {
        return guarded_peoples;
    }

    public void setGuarded_peoples(List<GuardUserInfoEntity> guarded_peoples) {
        this.guarded_peoples = guarded_peoples;
    }
}
