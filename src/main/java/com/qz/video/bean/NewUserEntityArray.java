/*
 * Adds a NewUserEntity list to BaseEntityArray; same shape as FollowersFansEntityArray, and
 * likewise marked deprecated.
 */
package com.qz.video.bean;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class NewUserEntityArray extends BaseEntityArray implements Serializable {
    private List<NewUserEntity> list;

    public List<NewUserEntity> getList() {
        return list;
    }

    public void setList(List<NewUserEntity> list) {
        this.list = list;
    }
}
