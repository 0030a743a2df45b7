package com.lorvedor.module.livestudio.bean.solo;

/**
 * The anchor's paid-call waiting session: its id and the heartbeat interval in seconds.
 */
public class AnchorCallEntity {
    private long mlId;
    private int heartBtInt;

    public long getMlId() {
        return mlId;
    }

    public void setMlId(long mlId) {
        this.mlId = mlId;
    }

    public int getHeartBtInt() {
        return heartBtInt;
    }

    public void setHeartBtInt(int heartBtInt) {
        this.heartBtInt = heartBtInt;
    }
}
