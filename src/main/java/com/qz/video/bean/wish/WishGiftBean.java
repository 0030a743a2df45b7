/*
 * Wraps the list of wishable gifts; each WishGift holds an id, a cost, a name and a picture
 * address, with getters and setters that only read or store them.
 */
package com.qz.video.bean.wish;

import java.io.Serializable;
import java.util.List;

/**
 * The gifts an anchor can wish for.
 */
public class WishGiftBean implements Serializable {
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<WishGift> giftList;

    public List<WishGift> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<WishGift> giftList) {
        this.giftList = giftList;
    }

    public static class WishGift implements Serializable {
        private int id;
        /**
         * A long, so costs past the int range fit; it starts at 0 when not set.
         */
        private long cost;
        private String name;
        private String pic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCost() {
            return cost;
        }

        public void setCost(long cost) {
            this.cost = cost;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
