/*
 * Holds a list of GuardianOptions behind a getter and setter; the list is stored and handed back
 * as the same reference, never copied.
 */
package com.qz.video.bean.guard;

import com.lorvedor.module.livestudio.bean.message.GuardianOptions;
import java.io.Serializable;
import java.util.List;

/**
 * The guardian options of an anchor.
 */
public class GuardOptionsEntity implements Serializable {
    private List<GuardianOptions> list;

    public List<GuardianOptions> getList() {
        return list;
    }

    public void setList(List<GuardianOptions> list) {
        this.list = list;
    }
}
