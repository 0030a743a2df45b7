/*
 * Deprecated result type whose retinfo payload is a nested serializable entity holding a single
 * boolean flag, read through isIs_cert.
 */
package com.qz.video.bean.solo;

import com.qz.video.chat_new.base.ChatBaseResult;

import java.io.Serializable;

@Deprecated
public class UserCertificationResult extends ChatBaseResult {
    /**
     * Stays null until setRetinfo is called.
     */
    private ResultEntity retinfo;

    public ResultEntity getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(ResultEntity retinfo) {
        this.retinfo = retinfo;
    }

    @Deprecated
    public static class ResultEntity implements Serializable {
        /**
         * Defaults to false when never set.
         */
        private boolean is_cert;

        public boolean isIs_cert() {
            return is_cert;
        }

        public void setIs_cert(boolean is_cert) {
            this.is_cert = is_cert;
        }
    }
}
