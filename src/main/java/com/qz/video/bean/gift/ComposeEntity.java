/*
 * Mutable holder of one compose outcome: the composed gift's image and name, the tool's image, a
 * fail reason and a success flag, all with plain accessors.
 */
package com.qz.video.bean.gift;

import java.io.Serializable;

/**
 * The result of composing fragments into a gift, shown by the compose dialog.
 */
public class ComposeEntity implements Serializable {
    private String composeImg;
    private String composeName;
    private String toolImg;
    private String failReason;
    /**
     * Defaults to false, so a result whose flag was never set reads as a failed compose;
     * failReason stays null unless it is set.
     */
    private boolean sucess;

    public String getComposeImg() {
        return composeImg;
    }

    public void setComposeImg(String composeImg) {
        this.composeImg = composeImg;
    }

    public String getComposeName() {
        return composeName;
    }

    public void setComposeName(String composeName) {
        this.composeName = composeName;
    }

    public String getToolImg() {
        return toolImg;
    }

    public void setToolImg(String toolImg) {
        this.toolImg = toolImg;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }
}
