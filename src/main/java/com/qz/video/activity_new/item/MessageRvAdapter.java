/*
 * Recycler adapter for message rows that gives each view type a new MessageAdapterItem, built from
 * the context and SwipeRecyclerView supplied at construction.
 */
package com.qz.video.activity_new.item;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 消息
 */
public class MessageRvAdapter extends CommonBaseRvAdapter<Object> {

    private Context context;
    private SwipeRecyclerView recyclerView;

    @Override
    protected ItemViewDelegate<Object> createItemDelegate(int viewType) {
        return new MessageAdapterItem(context, recyclerView);
    }

    /**
     * With this constructor both fields stay null, so each delegate receives null for both.
     */
    protected MessageRvAdapter() {
        super(null);
    }

    protected MessageRvAdapter(Context context, SwipeRecyclerView recyclerView) {
        super(context);
        this.context = context;
        this.recyclerView = recyclerView;
    }

}
