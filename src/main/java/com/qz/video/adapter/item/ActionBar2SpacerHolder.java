package com.qz.video.adapter.item;

import android.view.View;
import android.view.ViewGroup;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.talteren.network.bean.OneToOneEntity;
import com.rose.lily.R;

/**
 * An empty row of a fixed height (in pixels) that keeps the list's first cells clear of the
 * action bar above it.
 */
public class ActionBar2SpacerHolder implements ItemViewDelegate<OneToOneEntity> {

    private final int height;

    public ActionBar2SpacerHolder(int height) {
        this.height = height;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pinned_enable_change_height;
    }

    @Override
    public void initHolder(CommonBaseRVHolder<OneToOneEntity> holder) {
        View spacer = holder.getView(R.id.pinned_view);
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        params.height = height;
        spacer.setLayoutParams(params);
    }

    @Override
    public void bindData(CommonBaseRVHolder<OneToOneEntity> holder, OneToOneEntity entity, int position) {
    }
}
