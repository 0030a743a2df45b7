package com.lorvedor.module.immodule.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The opened state of a red envelope: who opened it and the envelope itself.
 */
public class OpenRedEnvelopeInfo implements Serializable {
    private List<OpenList> openList;
    private RedPackInfo redpackInfo;

    public List<OpenList> getOpenList() {
        return openList;
    }

    public void setOpenList(List<OpenList> openList) {
        this.openList = openList;
    }

    public RedPackInfo getRedpackInfo() {
        return redpackInfo;
    }

    public void setRedpackInfo(RedPackInfo redpackInfo) {
        this.redpackInfo = redpackInfo;
    }
}
