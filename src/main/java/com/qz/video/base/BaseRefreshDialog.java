package com.qz.video.base;

import android.app.Dialog;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Abstract dialog implementing OnRefreshListener and OnLoadMoreListener. The constructor passes a null context to Dialog.
 */
public abstract class BaseRefreshDialog extends Dialog implements OnRefreshListener, OnLoadMoreListener {


    protected BaseRefreshDialog() {
        super(null);
    }


}
