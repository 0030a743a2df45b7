/*
 * A list adapter over UserEntity rows that hands each row's layout and binding to one item
 * delegate, chosen by the layoutType given at construction. Type 7 gets a
 * SecretaryMessageAdapterItem without emoji; every other type gets a UserAdapterItem.
 */
package com.qz.video.activity_new.item;

import android.content.Context;

import com.talteren.network.bean.UserEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;

public class UserRvAdapter extends CommonBaseRvAdapter<UserEntity> {
    private Context context;
    private int layoutType;
    public UserRvAdapter(Context context, int layoutType) {
        super(context);
        this.context = context;
        this.layoutType = layoutType;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected ItemViewDelegate<UserEntity> createItemDelegate(int viewType) {
        // The choice depends only on layoutType, not on viewType, so every view type in one
        // adapter gets the same kind of item.
        if (layoutType == 7) {
            return new SecretaryMessageAdapterItem(context, false);
        }
        return new UserAdapterItem(context, layoutType);
    }
}
