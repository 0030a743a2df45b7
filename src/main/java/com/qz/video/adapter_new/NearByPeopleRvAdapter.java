/*
 * Feeds the base adapter a single row kind: each call of createItemDelegate builds a new
 * NearByPeopleAdapterItem on the adapter's context.
 */
package com.qz.video.adapter_new;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.adapter_new.item.NearByPeopleAdapterItem;
import com.talteren.network.bean.UserEntity;

/** The nearby people list: one NearByPeopleAdapterItem row per user. */
public class NearByPeopleRvAdapter extends CommonBaseRvAdapter<UserEntity> {

    public NearByPeopleRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewDelegate<UserEntity> createItemDelegate(int viewType) {
        // viewType is ignored, so every row of the list uses the same cell.
        return new NearByPeopleAdapterItem(context);
    }
}
