/*
 * Holds the content of a notification as a type code, the untyped raw data and three typed slots.
 * The getters only return what the setters stored, so nothing here converts data into a typed
 * slot. The slots stay null until something sets them.
 */
package com.lorvedor.module.immodule.bean;

import java.io.Serializable;

/**
 * The content of an interactive notification. data is the raw payload; by type (0 system message,
 * 2 new friend, 4 interactive notification) ContentParser turns it into the matching typed bean.
 */
public class Content implements Serializable {
    /**
     * A primitive, so a missing type reads as 0, which is the system-message kind.
     */
    private int type;
    /**
     * An untyped Object; its shape depends on type and must be converted before use.
     */
    private Object data;
    private SystemMessageData systemMessageData;
    private NewFriendData newFriendData;
    private InteractiveNotificationData interactiveNotificationData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public SystemMessageData getSystemMessageData() {
        return systemMessageData;
    }

    public void setSystemMessageData(SystemMessageData systemMessageData) {
        this.systemMessageData = systemMessageData;
    }

    public NewFriendData getNewFriendData() {
        return newFriendData;
    }

    public void setNewFriendData(NewFriendData newFriendData) {
        this.newFriendData = newFriendData;
    }

    public InteractiveNotificationData getInteractiveNotificationData() {
        return interactiveNotificationData;
    }

    public void setInteractiveNotificationData(InteractiveNotificationData interactiveNotificationData) {
        this.interactiveNotificationData = interactiveNotificationData;
    }
}
