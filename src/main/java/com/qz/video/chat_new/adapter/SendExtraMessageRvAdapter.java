package com.qz.video.chat_new.adapter;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.rose.lily.R;

import app.shared.core.chat.model.ExtraMessageEntity;

/**
 * All items share one view type and one layout.
 */
public class SendExtraMessageRvAdapter extends CommonBaseRvAdapter<ExtraMessageEntity> {
    public SendExtraMessageRvAdapter(Context context) {
        super(context);
    }


    @Override
    protected ItemViewDelegate<ExtraMessageEntity> createItemHolder(int viewType) {
        return new ItemViewDelegate<ExtraMessageEntity>() {
            @Override
            public int getLayoutRes() {
                return R.layout.chat_item_send_extra_msg_layout;
            }

            // Nothing is cached here, because bindData sets views through the holder on each bind.
            @Override
            public void initViews(CommonBaseRVHolder<ExtraMessageEntity> holder) {

            }

            @Override
            public void bindData(CommonBaseRVHolder<ExtraMessageEntity> holder, ExtraMessageEntity data, int position) {
                holder.setText(R.id.iv_icon, data.getIcon());
            }
        };
    }
}
