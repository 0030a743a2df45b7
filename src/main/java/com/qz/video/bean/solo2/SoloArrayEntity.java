/*
 * Wraps a list of SoloEntity with next and count ints, each kept as set and returned unchanged.
 */
package com.qz.video.bean.solo2;

import com.talteren.network.bean.SoloEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A page of anchors waiting for paid calls.
 */
public class SoloArrayEntity implements Serializable {
    private int next;
    private int count;
    /**
     * getList hands back this same list, which is null until setList runs; count is not checked
     * against its size.
     */
    private List<SoloEntity> list;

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

    public List<SoloEntity> getList() {
        return list;
    }

    public void setList(List<SoloEntity> list) {
        this.list = list;
    }
}
