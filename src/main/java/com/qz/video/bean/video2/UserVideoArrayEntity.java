/*
 * Plain holder of one page of a user's videos: three paging integers, all starting at 0, and the
 * list of entries, which is null until set.
 */
package com.qz.video.bean.video2;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a user's videos.
 */
public class UserVideoArrayEntity implements Serializable {
    private int start;
    private int next;
    private int count;
    /**
     * Entries are UserVideoEntity, whose living flag picks each row's item type.
     */
    private List<UserVideoEntity> list;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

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

    public List<UserVideoEntity> getList() {
        return list;
    }

    public void setList(List<UserVideoEntity> list) {
        this.list = list;
    }
}
