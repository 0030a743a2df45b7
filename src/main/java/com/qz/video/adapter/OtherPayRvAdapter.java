/*
 * Shows alternative payment options as rows, each with an icon from a URL and a title, using a
 * single row layout for every item.
 */
package com.qz.video.adapter;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.pay.OtherPayEntity;
import com.rose.lily.R;

public class OtherPayRvAdapter extends CommonBaseRvAdapter<OtherPayEntity> {
    public OtherPayRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewDelegate<OtherPayEntity> createItemDelegate(int viewType) {
        return new ItemViewDelegate<OtherPayEntity>() {
            @Override
            public int getLayoutId() {
                return R.layout.cash_in_recycler_item_other_pay;
            }

            @Override
            public void bindData(CommonBaseRVHolder<OtherPayEntity> holder, OtherPayEntity item,
                          int position) {
                holder.setImageUrl(R.id.iv_other_icon, item.getIcon_url(), R.color.white);

                // Icon and title are both set on every bind, so a recycled row shows only the
                // current option.
                holder.setText(R.id.ctv_other_pay, item.getTitle());
            }

            @Override
            public void initHolder(CommonBaseRVHolder<OtherPayEntity> holder) {

            }
        };
    }
}
