package com.qz.video.bean.live_new;

import java.io.Serializable;

/**
 * One day of the live sign-in; type 1 marks the days with an extra reward.
 */
public class LiveSignEntity implements Serializable {
    private int type;
    private int number;
    private boolean signed;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
