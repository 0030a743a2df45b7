/*
 * A serializable answer of one group id and a list of FansCostEntity options, all filled through
 * plain setters with no checks. The list is returned as it was set, so it may be null when the
 * answer carried none.
 */
package com.qz.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An anchor's fans group: its id and the membership options with their cost.
 */
public class FansOptionsEntity implements Serializable {
    /**
     * An int, so it reads 0 when the answer did not set it.
     */
    private int fid;
    private List<FansCostEntity> costList;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public List<FansCostEntity> getCostList() {
        return costList;
    }

    public void setCostList(List<FansCostEntity> costList) {
        this.costList = costList;
    }

    /** One membership option: its type, name, price and, when joined, the expiry time. */
    public static class FansCostEntity implements Serializable {
        private int type;
        private String name;
        /**
         * Kept as text, so it is shown as it came and never parsed here.
         */
        private String price;
        private String description;
        /**
         * A long that stays 0 when no expiry was set.
         */
        private long expireAt;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getExpireAt() {
            return expireAt;
        }

        public void setExpireAt(long expireAt) {
            this.expireAt = expireAt;
        }
    }
}
