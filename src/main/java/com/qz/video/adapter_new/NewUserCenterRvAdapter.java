package com.qz.video.adapter_new;

import android.content.Context;

import com.qz.video.activity_new.item.FindAdapterItem;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;

/**
 * The user page's list: the user center rows, with trends (type 6) shown as full trend rows.
 */
public class NewUserCenterRvAdapter extends UserCenterRvAdapter {

    /** The row type UserCenterRvAdapter gives a trend with its author. */
    private static final int TYPE_TREND = 6;

    public NewUserCenterRvAdapter(Context context) {
        super();
        this.context = context;
        this.mContext = context;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected ItemViewDelegate<Object> createItemDelegate(int viewType) {
        if (viewType == TYPE_TREND) {
            return (ItemViewDelegate) new FindAdapterItem(context, 1, false);
        }
        return super.createItemDelegate(viewType);
    }
}
