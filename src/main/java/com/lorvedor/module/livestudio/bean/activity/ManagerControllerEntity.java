package com.lorvedor.module.livestudio.bean.activity;

/**
 * A change of the viewer's manager rights in this room: granted (doManagerChange, then manager or
 * supperManager) or revoked (deleteManager).
 */
public class ManagerControllerEntity {
    private boolean doManagerChange;
    private boolean manager;
    private boolean supperManager;
    private boolean deleteManager;

    public boolean doManagerChange() {
        return doManagerChange;
    }

    public boolean isManager() {
        return manager;
    }

    public boolean isSupperManager() {
        return supperManager;
    }

    public boolean isDeleteManager() {
        return deleteManager;
    }
}
