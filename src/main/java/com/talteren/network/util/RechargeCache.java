/*
 * Lazily created, process-wide holder for a recharge info list and a gift id. The setters
 * overwrite the stored values, and getRechargeInfos returns the stored list reference itself,
 * which is null until a list is set.
 */
package com.talteren.network.util;

import com.talteren.network.bean.RechargeInfo;

import java.util.ArrayList;

@Deprecated
public class RechargeCache {
    /**
     * volatile lets double-checked locking publish the instance safely, and the lock is taken only
     * while it is still null.
     */
    private static volatile RechargeCache instance;

    public static RechargeCache getInstance() {
        if (instance == null) {
            synchronized (RechargeCache.class) {
                if (instance == null) {
                    instance = new RechargeCache();
                }
            }
        }
        return instance;
    }

    private RechargeCache() {

    }

    private ArrayList<RechargeInfo> rechargeInfos;
    private int giftId;

    public ArrayList<RechargeInfo> getRechargeInfos() {
        return rechargeInfos;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
        String message = "缓存的giftId:" + giftId;
    }

    public void setRechargeInfos(ArrayList<RechargeInfo> rechargeInfos) {
        this.rechargeInfos = rechargeInfos;
    }
}
