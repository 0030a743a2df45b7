/*
 * One page of mixed items: objects holds the items, each a type code with a MultiContentEntity,
 * while next and count carry paging and share_cooperation_url the channel's share address. Every
 * field is a plain mutable value with no checks.
 */
package com.qz.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of mixed content of a cooperation (channel).
 */
public class MultiContentEntityArray implements Serializable {
    private int next;
    private int count;
    private String share_cooperation_url;
    /**
     * Null until set; callers that iterate must check before use.
     */
    private List<MultiTypeContentEntity> objects;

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

    public String getShare_cooperation_url() {
        return share_cooperation_url;
    }

    public void setShare_cooperation_url(String share_cooperation_url) {
        this.share_cooperation_url = share_cooperation_url;
    }

    public List<MultiTypeContentEntity> getObjects() {
        return objects;
    }

    public void setObjects(List<MultiTypeContentEntity> objects) {
        this.objects = objects;
    }
}
