/*
 * Serializable, deprecated wrapper that adds a list of NewUserEntity items to BaseArrayEntity.
 */
package com.qz.video.bean.user;

import com.qz.video.bean.NewUserEntity;
import com.qz.video.chat_new.base.BaseArrayEntity;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class FansEntityArray extends BaseArrayEntity implements Serializable {
    /**
     * Null until setList runs; the getter and setter pass the same list reference without copying
     * it.
     */
    List<NewUserEntity> list;

    public List<NewUserEntity> getList() {
        return list;
    }

    public void setList(List<NewUserEntity> list) {
        this.list = list;
    }
}
