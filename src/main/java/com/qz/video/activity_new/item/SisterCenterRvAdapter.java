/*
 * Recycler adapter listing PersonalListEntity rows, each drawn by a new PersonalListAdapterItem.
 */
package com.qz.video.activity_new.item;

import com.talteren.network.bean.PersonalListEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;

public class SisterCenterRvAdapter extends CommonBaseRvAdapter<PersonalListEntity> {

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class for the view type.
        return super.getItemViewType(position);
    }

    /**
     * Every view type gets a new PersonalListAdapterItem.
     */
    @Override
    protected ItemViewDelegate<PersonalListEntity> createItemDelegate(int viewType) {
        return new PersonalListAdapterItem();
    }

    /**
     * Passes null to the base constructor and keeps no state of its own.
     */
    protected SisterCenterRvAdapter() {
        super(null);
    }

}
