package com.qz.video.chat_new.base;

import java.io.Serializable;

/**
 * Base of the paged list answers of the chat screens: the cursor of the next page and the count.
 */
public class BaseArrayEntity implements Serializable {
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
