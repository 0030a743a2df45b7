/*
 * Holds the answer to an update check: whether an update exists, the target version, whether it is
 * forced, the file's MD5, the download address and the change log, each behind a getter and
 * setter. Marked deprecated.
 */
package com.qz.video.bean;

import java.io.Serializable;

/**
 * 实体已停用
 */
@Deprecated
public class UpdateInfoEntity implements Serializable {
    private boolean update;             //是否有更新
    private String updateVersion;       //更新后版本号
    private boolean forceUpdate;        //是否强制更新
    /**
     * Kept as a plain string; nothing here compares it against a downloaded file.
     */
    private String newMd5;              //新版本文件MD5
    private String updateUrl;           //更新的地址
    private String updateLog;           // 升级日志

    /**
     * Boolean getters here use the get prefix rather than is, so getForceUpdate and getUpdate are
     * the names callers must use.
     */
    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public String getNewMd5() {
        return newMd5;
    }

    public boolean getUpdate() {
        return update;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setNewMd5(String newMd5) {
        this.newMd5 = newMd5;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }
}
