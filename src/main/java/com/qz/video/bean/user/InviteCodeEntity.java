package com.qz.video.bean.user;

import java.io.Serializable;

/**
 * Whether an invite code is valid.
 */
public class InviteCodeEntity implements Serializable {
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
