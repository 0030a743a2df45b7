package com.qz.video.bean.live_new;

import java.io.Serializable;
import java.util.List;

/**
 * The questions a viewer can pay an anchor to answer.
 */
public class SoloQuestionArrayEntity implements Serializable {
    private List<SoloQuestionEntity> list;

    public List<SoloQuestionEntity> getList() {
        return list;
    }

    public void setList(List<SoloQuestionEntity> list) {
        this.list = list;
    }
}
