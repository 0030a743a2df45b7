/*
 * Shows a list of SendExtraItem rows, using one layout and the same kind of delegate for every
 * position.
 */
package com.qz.video.chat_new.adapter;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.rose.lily.R;

import common.module.base.chat.entity.SendExtraItem;

public class SendExtraMessageRvAdapter extends CommonBaseRvAdapter<SendExtraItem> {
    public SendExtraMessageRvAdapter(Context context) {
        super(context);
    }


    @Override
    protected ItemViewDelegate<SendExtraItem> createItemDelegate(int viewType) {
        return new ItemViewDelegate<SendExtraItem>() {
            @Override
            public int getLayoutId() {
                return R.layout.chat_item_send_extra_msg_layout;
            }

            // Left empty because bindData looks its view up through the holder on each bind.
            @Override
            public void initHolder(CommonBaseRVHolder<SendExtraItem> holder) {

            }

            @Override
            public void bindData(CommonBaseRVHolder<SendExtraItem> holder, SendExtraItem data, int position) {
                // Passes getIcon() to setText on the iv_icon view, so the row shows whatever that
                // value holds.
                holder.setText(R.id.iv_icon, data.getIcon());
            }
        };
    }
}
