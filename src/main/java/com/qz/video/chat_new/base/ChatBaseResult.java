/*
 * Carries the reterr and retval strings of a chat response with plain accessors; the fields are
 * protected so subclasses can use them directly.
 */
package com.qz.video.chat_new.base;

public class ChatBaseResult {
    protected String reterr;
    protected String retval;

    public String getReterr() {
        return reterr;
    }

    public String getRetval() {
        return retval;
    }

    public void setReterr(String reterr) {
        this.reterr = reterr;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }
}
