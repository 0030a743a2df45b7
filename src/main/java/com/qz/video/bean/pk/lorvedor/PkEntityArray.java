/*
 * Wraps a list of PkVideoEntity with next and count ints, all stored exactly as set and returned
 * as is.
 */
package com.qz.video.bean.pk.lorvedor;

import java.io.Serializable;
import java.util.List;

/**
 * A page of rooms in a PK battle.
 */
public class PkEntityArray implements Serializable {
    private int next;
    private int count;
    /**
     * getList returns this same list; it is null until setList runs, and nothing checks it against
     * count.
     */
    private List<PkVideoEntity> list;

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

    public List<PkVideoEntity> getList() {
        return list;
    }

    public void setList(List<PkVideoEntity> list) {
        this.list = list;
    }
}
