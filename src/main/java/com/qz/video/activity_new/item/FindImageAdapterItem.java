/*
 * Binds one image URL string per row into the iv_image view of a fixed layout. The only decision,
 * made on each bind by ChannelFlags.useAltResources(), is which placeholder resource goes with the
 * URL.
 */
package com.qz.video.activity_new.item;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.utils.ChannelFlags;
import com.rose.lily.R;

public class FindImageAdapterItem implements ItemViewDelegate<String> {

    @Override
    public void initHolder(CommonBaseRVHolder<String> holder) {

    }

    @Override
    public void bindData(CommonBaseRVHolder<String> holder, String obj, int position) {
        // The branches differ only in the third argument, the fallback resource handed to
        // CommonBaseRVHolder.setImageUrl together with the URL.
        if (ChannelFlags.useAltResources()) {
            holder.setImageUrl(R.id.iv_image, obj, R.mipmap.bg_item_list_ys);
        } else {
            holder.setImageUrl(R.id.iv_image, obj, R.mipmap.zj_head_n_img);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_find_image_layout;
    }
}
