/*
 * Assigns a view type to each mixed entry of a user profile list from its class and one field,
 * then builds a row delegate for each type. getItemViewType and createItemDelegate must agree on
 * the numbers. Type 9 gets a gift row, and types 10, 11, 13 and 15 each get an empty row told its
 * own type. Every other type, including 1 to 8, 12 and 14, falls to a default empty row.
 */
package com.qz.video.adapter_new;

import com.talteren.network.bean.PersonalImageEntity;
import com.talteren.network.bean.ShortVideoListBean;
import com.talteren.network.bean.UserGiftRecordEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.adapter_new.item.UserCenterEmptyItem;
import com.qz.video.adapter_new.item.UserCenterGiftItem;
import com.qz.video.bean.FindEntity;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.bean.video2.UserVideoEntity;

public class UserCenterRvAdapter extends CommonBaseRvAdapter<Object> {

    protected UserCenterRvAdapter() {
        super(null);
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = getDataList().get(position);
        // Most classes pair a main type with a variant chosen by one field. For example, a
        // FindEntity without user info gets 11 instead of 6, and a ShortVideoListBean without a
        // clips id gets 15 instead of 14.
        if (obj instanceof FindEntity) {
            if (((FindEntity) obj).getUserInfo() == null) {
                return 11;
            }
            return 6;
        } else if (obj instanceof UserVideoEntity) {
            if (((UserVideoEntity) obj).isLiving()) {
                return 8;
            }
            return 1;
        } else if (obj instanceof LiveNoticeEntity) {
            if (((LiveNoticeEntity) obj).getShowType() == 1) {
                return 12;
            }
            return 2;
        } else if (obj instanceof PersonalImageEntity) {
            PersonalImageEntity entity = (PersonalImageEntity) obj;
            // showType 1 gives 5 and showType 3 gives 13; any other showType, for example 2, gives
            // 4.
            if (1 == entity.getShowType()) {
                return 5;
            }
            if (3 == entity.getShowType()) {
                return 13;
            }
            return 4;
        } else if (obj instanceof UserGiftRecordEntity) {
            if (3 == ((UserGiftRecordEntity) obj).getShowType()) {
                return 10;
            }
            return 9;
        } else if (obj instanceof ShortVideoListBean) {
            if (((ShortVideoListBean) obj).getClipsId() == null) {
                return 15;
            }
            return 14;
        } else {
            // Any unrecognised class gives type 3, and so does a null entry, because instanceof is
            // false for null.
            return 3;
        }
    }

    @Override
    protected ItemViewDelegate<Object> createItemDelegate(int viewType) {
        if (viewType == 9) {
            return new UserCenterGiftItem(context);
        } else if (viewType == 10) {
            return new UserCenterEmptyItem(10);
        } else if (viewType == 11) {
            return new UserCenterEmptyItem(11);
        } else if (viewType == 13) {
            return new UserCenterEmptyItem(13);
        } else if (viewType == 15) {
            return new UserCenterEmptyItem(15);
        }
        // This default empty row covers types 1 to 8, 12 and 14.
        return new UserCenterEmptyItem();
    }
}
