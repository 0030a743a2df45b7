package com.qz.video.base;

import android.app.Dialog;
import android.content.Context;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Abstract dialog implementing OnRefreshListener and OnLoadMoreListener, on the context its subclass passes.
 */
public abstract class BaseRefreshDialog extends Dialog implements OnRefreshListener, OnLoadMoreListener {


    protected BaseRefreshDialog(Context context) {
        super(context);
    }


}
