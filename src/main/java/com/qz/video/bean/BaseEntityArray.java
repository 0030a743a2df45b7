package com.qz.video.bean;

import java.io.Serializable;

/**
 * Base of the paged list answers: the cursor of the next page and the number of items.
 */
public class BaseEntityArray implements Serializable {
    private int next;
    private int count;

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
}
