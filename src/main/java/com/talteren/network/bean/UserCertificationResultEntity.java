/*
 * Wraps one certification flag as a serializable Java bean with a getter and setter.
 */
package com.talteren.network.bean;

import java.io.Serializable;

/** Whether the user passed real-name certification. */
public class UserCertificationResultEntity implements Serializable {
    /**
     * Defaults to false until set.
     */
    private boolean cert;

    public boolean isCert() {
        return cert;
    }

    public void setCert(boolean cert) {
        this.cert = cert;
    }
}
