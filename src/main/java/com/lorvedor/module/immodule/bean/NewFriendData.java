package com.lorvedor.module.immodule.bean;

import java.io.Serializable;

/**
 * A new-friend notification: the user who followed.
 */
public class NewFriendData implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
