/*
 * Extends ChatBaseResult with one VipCenterBean payload, retinfo, stored and returned through a
 * plain getter and setter.
 */
package com.qz.video.bean;

import com.qz.video.chat_new.base.ChatBaseResult;

import java.io.Serializable;

public class VipInfoEntity extends ChatBaseResult implements Serializable {

    private VipCenterBean retinfo;

    public VipCenterBean getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(VipCenterBean retinfo) {
        this.retinfo = retinfo;
    }
}
