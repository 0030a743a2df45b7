/*
 * A serializable record filled through plain setters whose names keep the snake_case of the
 * fields. The flags living, vip, pinned, showType and subscribe are ints, not booleans, so callers
 * compare them with 1. Only showEmptyView is a public field, with no accessor, and it is not
 * filled like the rest.
 */
package com.qz.video.bean;

import java.io.Serializable;

/**
 * An announced live show. living 1 = live now; subscribe 1 = the viewer subscribed;
 * live_start_time_span is the time until the start (negative once started); showType 1 = header row.
 */
public class LiveNoticeEntity implements Serializable {
    private String nid;
    private String vid;
    private String name;
    private String nickname;
    private String logourl;
    private String title;
    private String thumb;
    private String share_url;
    /**
     * The start time as text, next to live_start_time_span, which holds it as a number.
     */
    private String live_start_time;
    private int living;
    private int vip;
    private int pinned;
    private int showType;
    /**
     * An int flag, 1 when subscribed, that reads 0 when unset.
     */
    private int subscribe;
    /**
     * The number of subscribers, kept apart from the viewer's own subscribe flag.
     */
    private int subscribe_count;
    /**
     * A long, so it can hold negative values once the show has started.
     */
    private long live_start_time_span;
    /**
     * A public flag with no getter or setter; it defaults to false.
     */
    public boolean showEmptyView;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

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

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public int getLiving() {
        return living;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getPinned() {
        return pinned;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public int getSubscribe_count() {
        return subscribe_count;
    }

    public void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public long getLive_start_time_span() {
        return live_start_time_span;
    }

    public void setLive_start_time_span(long live_start_time_span) {
        this.live_start_time_span = live_start_time_span;
    }
}
