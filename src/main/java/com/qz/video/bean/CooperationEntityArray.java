/*
 * Holds the same next and count pair as BaseEntityArray, declared directly rather than inherited,
 * next to the page's list of CooperationEntity items.
 */
package com.qz.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of cooperations (channels).
 */
public class CooperationEntityArray implements Serializable {
    /**
     * When passed to PageDataSource.onPageLoaded, -1 here turns load-more off.
     */
    private int next;
    private int count;
    private List<CooperationEntity> cooperations;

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

    public List<CooperationEntity> getCooperations() {
        return cooperations;
    }

    public void setCooperations(List<CooperationEntity> cooperations) {
        this.cooperations = cooperations;
    }
}
