/*
 * Holds a label and its value as two strings, readable only through getters.
 */
package com.qz.video.chat_new.object.entity;

public class ChatLabelInfo {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
