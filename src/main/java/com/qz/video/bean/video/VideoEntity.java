/*
 * Holds one entry of a room or video list as plain private fields, each with a getter and a setter
 * that only read or store it, plus two public fields with no accessors. Nothing is checked or
 * converted: strings such as live_start_time stay as given, and every int, long and boolean field
 * starts at 0 or false until set. Being Serializable, an instance can be written out with Java
 * serialization only if every AdEntity in adList is serializable too.
 */
package com.qz.video.bean.video;

import com.talteren.network.response.AdEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A live room, replay or video of the lists. living 1 = live now; permission 0 public, 2 private,
 * 3 friends, 4 some friends, 7 paid; mode 1 = audio only. Rows with pinned 157 carry ads instead.
 */
public class VideoEntity implements Serializable {
    private String vid;
    private String name;
    private String nickname;
    private String logourl;
    private String title;
    private String thumb;
    private String location;
    private String play_url;
    private String share_url;
    /**
     * Stored as text; nothing here parses it into a time.
     */
    private String live_start_time;
    private String recommend_name;
    private String recommend_type;
    /**
     * Starts at 0, so an entity whose living was never set reads as not live.
     */
    private int living;
    /**
     * Starts at 0, which under the codes above reads as a public room when no permission was set.
     */
    private int permission;
    private int pinned;
    private int vip;
    /**
     * Starts at 0, so an unset mode is not audio only.
     */
    private int mode;
    private int status;
    private int accompany;
    private int recommend;
    private int distance;
    private int duration;
    private int watch_count;
    private int watching_count;
    private int comment_count;
    private int like_count;
    /**
     * Kept as a long, unlike the other counters, so it can hold values past the int range.
     */
    private long live_stop_time_span;
    private boolean is_pk;
    private boolean is_solo_waiting;
    /**
     * Starts as an empty list, so getAdList gives a list rather than null until setAdList is
     * handed null.
     */
    private List<AdEntity> adList = new ArrayList<>();
    /**
     * Public and without accessors, so callers read and write it directly; it starts at 0.
     */
    public int categoryType;
    /**
     * A boxed Long, so unlike the primitive fields it stays null when nothing set it, and unboxing
     * it then throws a NullPointerException.
     */
    public Long rp_etime;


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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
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

    public String getRecommend_name() {
        return recommend_name;
    }

    public void setRecommend_name(String recommend_name) {
        this.recommend_name = recommend_name;
    }

    public String getRecommend_type() {
        return recommend_type;
    }

    public void setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
    }

    public int getLiving() {
        return living;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPinned() {
        return pinned;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAccompany() {
        return accompany;
    }

    public void setAccompany(int accompany) {
        this.accompany = accompany;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public void setWatch_count(int watch_count) {
        this.watch_count = watch_count;
    }

    public int getWatching_count() {
        return watching_count;
    }

    public void setWatching_count(int watching_count) {
        this.watching_count = watching_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public long getLive_stop_time_span() {
        return live_stop_time_span;
    }

    public void setLive_stop_time_span(long live_stop_time_span) {
        this.live_stop_time_span = live_stop_time_span;
    }

    /**
     * Read with a get prefix while the other boolean uses isIs_solo_waiting; callers must use each
     * name as it stands.
     */
    public boolean getIs_pk() {
        return is_pk;
    }

    public void setIs_pk(boolean is_pk) {
        this.is_pk = is_pk;
    }

    public boolean isIs_solo_waiting() {
        return is_solo_waiting;
    }

    public void setIs_solo_waiting(boolean is_solo_waiting) {
        this.is_solo_waiting = is_solo_waiting;
    }

    public List<AdEntity> getAdList() {
        // Returns the stored list itself, so entries added or removed through it change this
        // entity.
        return adList;
    }

    public void setAdList(List<AdEntity> adList) {
        // Replaces the list reference; passing null drops the empty default and getAdList then
        // returns null.
        this.adList = adList;
    }
}
