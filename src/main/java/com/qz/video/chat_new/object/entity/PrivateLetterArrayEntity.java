/*
 * Wraps the private letters of one page in a single list, with no paging fields of its own.
 */
package com.qz.video.chat_new.object.entity;

import com.qz.video.bean.chat.PrivateLetter;
import java.io.Serializable;
import java.util.List;

/**
 * A page of private letters.
 */
public class PrivateLetterArrayEntity implements Serializable {
    /**
     * Null until set.
     */
    private List<PrivateLetter> messages;

    public List<PrivateLetter> getMessages() {
        return messages;
    }

    public void setMessages(List<PrivateLetter> messages) {
        this.messages = messages;
    }
}
