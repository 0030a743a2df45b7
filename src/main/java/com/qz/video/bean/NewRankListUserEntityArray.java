/*
 * Holds two independent pages of ranking entries, income and consume, each a PageBean of
 * NewAssetsRankListUserEntity. The nested entry pairs a place index and a coin value with the
 * ranked user's NewAssetsRankUserEntity. Either page stays null until set.
 */
package com.qz.video.bean;

import com.talteren.network.bean.PageBean;
import java.io.Serializable;

/**
 * The income and consume (wealth) rankings.
 */
public class NewRankListUserEntityArray implements Serializable {
    private PageBean<NewAssetsRankListUserEntity> income;
    private PageBean<NewAssetsRankListUserEntity> consume;

    public PageBean<NewAssetsRankListUserEntity> getIncome() {
        return income;
    }

    public void setIncome(PageBean<NewAssetsRankListUserEntity> income) {
        this.income = income;
    }

    public PageBean<NewAssetsRankListUserEntity> getConsume() {
        return consume;
    }

    public void setConsume(PageBean<NewAssetsRankListUserEntity> consume) {
        this.consume = consume;
    }

    /** One place: its 1-based index, the coins and the user. */
    public static class NewAssetsRankListUserEntity implements Serializable {
        private int index;
        /**
         * A long like riceCoin, but stored apart from the user's own riceCoin; nothing here keeps
         * them equal.
         */
        private long value;
        /**
         * Null until set; check before use.
         */
        private NewAssetsRankUserEntity user;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }

        public NewAssetsRankUserEntity getUser() {
            return user;
        }

        public void setUser(NewAssetsRankUserEntity user) {
            this.user = user;
        }
    }
}
