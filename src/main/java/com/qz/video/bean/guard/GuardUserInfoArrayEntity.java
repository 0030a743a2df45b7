/*
 * Wraps a list of GuardUserEntity with two int counters, next and count, each stored exactly as
 * set.
 */
package com.qz.video.bean.guard;

import java.io.Serializable;
import java.util.List;

/**
 * A page of guarded users.
 */
public class GuardUserInfoArrayEntity implements Serializable {
    /**
     * No rule ties count to the list's size; an unset list reads null rather than empty.
     */
    private int next;
    private int count;
    private List<GuardUserEntity> list;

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

    public List<GuardUserEntity> getList() {
        return list;
    }

    public void setList(List<GuardUserEntity> list) {
        this.list = list;
    }
}
