/*
 * Result of a transfer request: ChatBaseResult plus a retinfo holder whose only field is the
 * amount as a long. Both classes are Serializable so the whole result can be serialized.
 */
package com.qz.video.chat_new.object.entity;

import java.io.Serializable;

import com.qz.video.chat_new.base.ChatBaseResult;

public class TransferAccountResult extends ChatBaseResult implements Serializable{

    private RetInfo retinfo;

    public RetInfo getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(RetInfo retinfo) {
        this.retinfo = retinfo;
    }

    /**
     * Must be Serializable too, or serializing a result with a non-null retinfo throws
     * NotSerializableException.
     */
    public static class RetInfo implements Serializable {
        private long amount;

        public long getAmount() {
            return amount;
        }
    }
}
