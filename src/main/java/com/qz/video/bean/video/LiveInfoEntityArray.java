/*
 * Wraps a list of LiveNoticeEntity with next and count ints, each stored as set and handed back
 * unchanged.
 */
package com.qz.video.bean.video;

import com.qz.video.bean.LiveNoticeEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A page of live notices.
 */
public class LiveInfoEntityArray implements Serializable {
    private int next;
    private int count;
    /**
     * This list is returned by reference, is null until setList runs and is never compared with
     * count.
     */
    private List<LiveNoticeEntity> list;

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<LiveNoticeEntity> getList() {
        return list;
    }

    public void setList(List<LiveNoticeEntity> list) {
        this.list = list;
    }
}
