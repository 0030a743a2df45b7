package com.qz.video.adapter;

import android.content.Context;

import com.qz.video.activity_new.item.FindAdapterItem;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.FindEntity;

import java.util.List;

/**
 * The trends list: each trend is bound by a {@link FindAdapterItem} of the list's type (1 all
 * trends, 2 followed trends), which also knows whether the list shows followed users only.
 */
public class FindRvAdapter extends CommonBaseRvAdapter<FindEntity> {
    private final int type;
    private final boolean isFollow;

    public FindRvAdapter(Context context, int type, boolean isFollow) {
        super(context);
        this.type = type;
        this.isFollow = isFollow;
    }

    @Override
    protected ItemViewDelegate<FindEntity> createItemDelegate(int viewType) {
        return new FindAdapterItem(context, type, isFollow);
    }

    public void clearData() {
        clear();
    }

    public void addData(List<FindEntity> list) {
        addItems(list);
    }
}
