/*
 * Extends BaseEntityArray with a list of NewUserEntity items, kept and returned by reference;
 * marked deprecated.
 */
package com.qz.video.bean;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class FollowersFansEntityArray extends BaseEntityArray implements Serializable {

    private List<NewUserEntity> list;

    public List<NewUserEntity> getList() {
        return list;
    }

    public void setList(List<NewUserEntity> list) {
        this.list = list;
    }
}
