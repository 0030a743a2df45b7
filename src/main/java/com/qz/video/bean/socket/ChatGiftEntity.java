/*
 * Holds one gift event as fields with accessors; gdid alone is a public field with no getter or
 * setter, so code reads and writes it directly.
 */
package com.qz.video.bean.socket;

import java.io.Serializable;

/**
 * A gift sent in a chat or room: gdid is the gift id, gcnt the count, gtp the gift tab; nk/ulg the
 * sender's nickname and avatar, ls set when the sender is hidden.
 */
public class ChatGiftEntity implements Serializable {
    public int gdid;
    private int gcnt;
    private int gtp;
    /**
     * anitype, costtype and type are raw ints kept without checks; any meaning of their values is
     * left to the code that reads them.
     */
    private int anitype;
    private int costtype;
    /**
     * cost is stored as given, and no total against gcnt is computed in this class.
     */
    private int cost;
    private int type;
    private String gnm;
    private String nk;
    private String ulg;
    /**
     * goodsPicUrl and goodsAniUrl are two independent strings; either can be null while the other
     * is set.
     */
    private String goodsPicUrl;
    private String goodsAniUrl;
    private boolean ls;

    public int getGcnt() {
        return gcnt;
    }

    public void setGcnt(int gcnt) {
        this.gcnt = gcnt;
    }

    public int getGtp() {
        return gtp;
    }

    public void setGtp(int gtp) {
        this.gtp = gtp;
    }

    public int getAnitype() {
        return anitype;
    }

    public void setAnitype(int anitype) {
        this.anitype = anitype;
    }

    public int getCosttype() {
        return costtype;
    }

    public void setCosttype(int costtype) {
        this.costtype = costtype;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGnm() {
        return gnm;
    }

    public void setGnm(String gnm) {
        this.gnm = gnm;
    }

    public String getNk() {
        return nk;
    }

    public void setNk(String nk) {
        this.nk = nk;
    }

    public String getUlg() {
        return ulg;
    }

    public void setUlg(String ulg) {
        this.ulg = ulg;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public String getGoodsAniUrl() {
        return goodsAniUrl;
    }

    public void setGoodsAniUrl(String goodsAniUrl) {
        this.goodsAniUrl = goodsAniUrl;
    }

    /**
     * The boolean ls is read through getLs rather than an is-prefixed getter; it reads false until
     * set.
     */
    public boolean getLs() {
        return ls;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }
}
