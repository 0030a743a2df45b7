/*
 * Deprecated result type that adds one payload field, retinfo, holding a OneToOneEntity, on top of
 * whatever ChatBaseResult carries.
 */
package com.qz.video.bean.solo;

import com.qz.video.chat_new.base.ChatBaseResult;
import com.talteren.network.bean.OneToOneEntity;

@Deprecated
public class SoloMatchResult extends ChatBaseResult{
    private OneToOneEntity retinfo;

    public OneToOneEntity getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(OneToOneEntity retinfo) {
        this.retinfo = retinfo;
    }
}
