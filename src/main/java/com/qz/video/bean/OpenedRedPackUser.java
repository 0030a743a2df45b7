package com.qz.video.bean;

import com.brivatix.common.util.JsonUtils;
import com.lorvedor.module.immodule.bean.RedPackInfo;

import java.io.Serializable;
import java.util.List;

public class OpenedRedPackUser implements Serializable {

    public int value;
    public List<RedPackUser> openList;//领取列表
    public RedPackInfo redpackInfo;
    public String time;

    @Override
    public String toString() {
        // redpackInfo may be null, because it is concatenated without dereferencing; openList is
        // rendered through JsonUtils.toJson.
        return "OpenedRedPackUser{" +
                "value=" + value +
                ", openList=" + JsonUtils.toJson(openList) +
                ", redpackInfo=" + redpackInfo +
                ", time='" + time + '\'' +
                '}';
    }
}
