/*
 * Supplies the empty-state row for a list, using the item_recycler_user_center_empty layout. The
 * image is picked once per holder from the view type given to the constructor, and bindData leaves
 * the row as it is.
 */
package com.qz.video.adapter_new.item;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.rose.lily.R;

/**
 * 个人中心的空页面
 */
public class UserCenterEmptyItem implements ItemViewDelegate<Object> {

    /**
     * Stays 0 when the no-argument constructor is used. That value matches no case in initHolder,
     * so the layout's own image is kept.
     */
    private int viewType;

    public UserCenterEmptyItem(int viewType) {
        this.viewType = viewType;

    }

    public UserCenterEmptyItem() {
    }

    @Override
    public void initHolder(CommonBaseRVHolder<Object> holder) {
        // Only 10, 11, 13 and 15 change the image, and 13 and 15 share one drawable.
        switch (viewType) {
            case 11:
                holder.setImageResource(R.id.iv_empty_image, R.drawable.ic_trends_empty);
                break;

            case 10:
                holder.setImageResource(R.id.iv_empty_image, R.mipmap.data_empty_img);
                break;
            case 13:
            case 15:
                holder.setImageResource(R.id.iv_empty_image, R.drawable.icon_user_center_empty);
                break;
        }
    }

    @Override
    public void bindData(CommonBaseRVHolder<Object> holder, Object item, int position) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_recycler_user_center_empty;
    }
}
