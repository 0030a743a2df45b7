package com.lorvedor.evlivemodule.parser.mic;

import java.io.Serializable;

/**
 * A link-mic command: the user the anchor confirmed.
 */
public class MicAssistConfirmEntity implements Serializable {
    private String confirmName;

    public String getConfirmName() {
        return confirmName;
    }

    public void setConfirmName(String confirmName) {
        this.confirmName = confirmName;
    }
}
