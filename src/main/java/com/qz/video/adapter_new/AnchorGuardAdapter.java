/*
 * Recycler adapter for guard entries that renders each view type with a new GuardItemHolder, whose
 * click handlers and request observers read managerMode, countListener, context and dataList back
 * from this adapter.
 */
package com.qz.video.adapter_new;

import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.guard.GuardListEntityArray.GuardEntity;

import common.ui.base.listener.OnItemClickListener;

/**
 * @描述：主播守护适配器
 */
public class AnchorGuardAdapter extends CommonBaseRvAdapter<GuardEntity> {
    boolean managerMode;
    OnItemClickListener<Integer> countListener;

    @Override
    protected ItemViewDelegate<GuardEntity> createItemDelegate(int viewType) {
        // viewType is ignored, so every row uses the same holder type and layout.
        return new GuardItemHolder(this);
    }

    protected AnchorGuardAdapter() {
        super(null);
    }
}
