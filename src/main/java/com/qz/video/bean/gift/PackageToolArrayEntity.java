/*
 * Wraps one list of PackageToolEntity with a getter and setter; the list stays null until set and
 * is stored as given.
 */
package com.qz.video.bean.gift;

import java.io.Serializable;
import java.util.List;

/**
 * The tools in the viewer's package.
 */
public class PackageToolArrayEntity implements Serializable {
    private List<PackageToolEntity> list;

    public List<PackageToolEntity> getList() {
        return list;
    }

    public void setList(List<PackageToolEntity> list) {
        this.list = list;
    }
}
