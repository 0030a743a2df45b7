/*
 * Extends VideoEntity with four notice-only fields and two methods that each build a new object
 * from this one without changing it. convertToLiveNoticeEntity copies the shared identity and
 * display fields plus the four notice fields. convertToVideoEntity copies the inherited video
 * fields, including two set by direct field access, and leaves the notice fields behind. Values
 * are handed over as the getters return them, so nothing is deep-copied here.
 */
package com.qz.video.bean;

import com.qz.video.bean.video.VideoEntity;

/**
 * The content of one mixed item of a cooperation list: a video or live room, or a live notice
 * (which also carries the notice fields). The convert methods give the list the plain entity its
 * item views expect.
 */
public class MultiContentEntity extends VideoEntity {
    private String nid;
    private int subscribe;
    private int subscribe_count;
    /**
     * A long, unlike the int counters beside it; convertToLiveNoticeEntity passes it on to the
     * notice.
     */
    private long live_start_time_span;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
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

    /**
     * Builds a new LiveNoticeEntity from this item. Only the listed fields move across; video-only
     * values such as play_url, location and the watch and like counters are not copied.
     */
    public LiveNoticeEntity convertToLiveNoticeEntity() {
        LiveNoticeEntity notice = new LiveNoticeEntity();
        // nid, subscribe, subscribe_count and live_start_time_span come from this subclass's own
        // fields; the rest come through the inherited getters.
        notice.setNid(nid);
        notice.setVid(getVid());
        notice.setName(getName());
        notice.setNickname(getNickname());
        notice.setLogourl(getLogourl());
        notice.setTitle(getTitle());
        notice.setThumb(getThumb());
        notice.setShare_url(getShare_url());
        notice.setLive_start_time(getLive_start_time());
        notice.setLive_start_time_span(live_start_time_span);
        notice.setLiving(getLiving());
        notice.setVip(getVip());
        notice.setPinned(getPinned());
        notice.setSubscribe(subscribe);
        notice.setSubscribe_count(subscribe_count);
        return notice;
    }

    /**
     * Builds a plain VideoEntity, which drops nid, subscribe, subscribe_count and
     * live_start_time_span. A field added to VideoEntity needs a matching line here, or it is lost
     * in the copy.
     */
    public VideoEntity convertToVideoEntity() {
        VideoEntity video = new VideoEntity();
        video.setVid(getVid());
        video.setName(getName());
        video.setNickname(getNickname());
        video.setLogourl(getLogourl());
        video.setTitle(getTitle());
        video.setThumb(getThumb());
        video.setLocation(getLocation());
        video.setPlay_url(getPlay_url());
        video.setShare_url(getShare_url());
        video.setLive_start_time(getLive_start_time());
        video.setRecommend_name(getRecommend_name());
        video.setRecommend_type(getRecommend_type());
        video.setLiving(getLiving());
        video.setPermission(getPermission());
        video.setPinned(getPinned());
        video.setVip(getVip());
        video.setMode(getMode());
        video.setStatus(getStatus());
        video.setAccompany(getAccompany());
        video.setRecommend(getRecommend());
        video.setDistance(getDistance());
        video.setDuration(getDuration());
        video.setWatch_count(getWatch_count());
        video.setWatching_count(getWatching_count());
        video.setComment_count(getComment_count());
        video.setLike_count(getLike_count());
        video.setLive_stop_time_span(getLive_stop_time_span());
        video.setIs_pk(getIs_pk());
        video.setIs_solo_waiting(isIs_solo_waiting());
        // No copy of the ad list is made here; whatever getAdList returns is stored in the new
        // object.
        video.setAdList(getAdList());
        // These two are read and written as fields rather than through setters, so they must stay
        // accessible from this package.
        video.categoryType = categoryType;
        video.rp_etime = rp_etime;
        return video;
    }
}
