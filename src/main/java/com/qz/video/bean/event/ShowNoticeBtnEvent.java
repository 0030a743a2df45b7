package com.qz.video.bean.event;

import java.io.Serializable;

/**
 * Shows or hides the live-notice button of the home page.
 */
public class ShowNoticeBtnEvent implements Serializable {
    private boolean show;

    public ShowNoticeBtnEvent(boolean show) {
        this.show = show;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
