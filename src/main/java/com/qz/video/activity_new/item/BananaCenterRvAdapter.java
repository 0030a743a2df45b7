package com.qz.video.activity_new.item;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.talteren.network.bean.PersonalListEntity;

/** The entry grid of the personal center: one {@link PersonalListAdapterItem} per entry. */
public class BananaCenterRvAdapter extends CommonBaseRvAdapter<PersonalListEntity> {

    public BananaCenterRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewDelegate<PersonalListEntity> createItemDelegate(int viewType) {
        return new PersonalListAdapterItem();
    }
}
