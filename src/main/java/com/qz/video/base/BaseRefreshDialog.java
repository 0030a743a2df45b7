package com.qz.video.base;

import android.app.Dialog;

import com.scwang.smart.refresh.layout.c.e_2;
import com.scwang.smart.refresh.layout.c.g_2;

/**
 * Abstract dialog implementing g_2 and e_2. The constructor passes a null context to Dialog.
 */
public abstract class BaseRefreshDialog extends Dialog implements g_2, e_2 {


    protected BaseRefreshDialog() {
        super(null);
    }


}
