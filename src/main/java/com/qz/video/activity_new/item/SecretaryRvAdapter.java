/*
 * Recycler adapter for secretary message rows holding UserEntity items.
 */
package com.qz.video.activity_new.item;

import android.content.Context;

import com.talteren.network.bean.UserEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;

public class SecretaryRvAdapter extends CommonBaseRvAdapter<UserEntity> {

    /**
     * Passed to each new delegate, and the constructor below leaves it null.
     */
    private Context context;

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so view types come from CommonBaseRvAdapter.
        return super.getItemViewType(position);
    }

    /**
     * Every view type gets a new SecretaryMessageAdapterItem built with false.
     */
    @Override
    protected ItemViewDelegate<UserEntity> createItemDelegate(int viewType) {
        return new SecretaryMessageAdapterItem(context, false);
    }

    /**
     * Passes null to the base constructor.
     */
    protected SecretaryRvAdapter() {
        super(null);
    }

}
