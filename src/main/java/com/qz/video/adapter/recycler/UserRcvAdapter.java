/*
 * Builds user rows whose item class depends on a mode fixed at construction. Most modes give one
 * item class for every row. In the 1004 mode, getItemType returns each user's pinned code and
 * createViewHolder turns that code into a title bar, a city-wide header or a regular row.
 */
package com.qz.video.adapter.recycler;

import androidx.annotation.NonNull;

import com.talteren.network.bean.UserEntity;
import com.qz.video.adapter.ItemFactory;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.CityWideHeaderItem;
import com.qz.video.adapter.item.TitleBarItem;
import com.qz.video.adapter.item.UserHeaderItem;
import com.qz.video.adapter.item.UserLabelItem;
import com.qz.video.adapter.item.ViewTypeFourItem;
import com.qz.video.adapter.item.ViewTypeTwoItem;
import com.qz.video.adapter.item.ViewTypeZeroItem;

public class UserRcvAdapter extends CommonRcvAdapter<UserEntity> {

    public static final Object TYPE_ITEM_1001 = 1001;
    public static final Object TYPE_ITEM_1002 = 1002;
    public static final Object TYPE_ITEM_1003 = 1003;
    public static final Object TYPE_ITEM_1004 = 1004;
    public static final Object TYPE_ITEM_1005 = 1005;
    public static final Object TYPE_ITEM_1006 = 1006;

    /**
     * Mode chosen by the constructor. It is compared by reference with the TYPE_ITEM constants, so
     * callers must pass one of those constant objects. Any other value, including the null left by
     * the no-argument constructor, gives ViewTypeTwoItem.
     */
    private Object viewType;

    @NonNull
    @Override
    public ItemFactory.AdapterItem<UserEntity> createViewHolder(Object pinned) {
        if (TYPE_ITEM_1001 == viewType) {
            return new ViewTypeZeroItem();
        } else if (TYPE_ITEM_1006 == viewType) {
            return new UserLabelItem();
        } else if (TYPE_ITEM_1002 == viewType) {
            return new UserHeaderItem();
        } else if (TYPE_ITEM_1005 == viewType) {
            return new ViewTypeFourItem();
        } else if (TYPE_ITEM_1004 == viewType) {
            // In this mode the item type is the user's pinned code
            switch ((Integer) pinned) {
                // The type arrives as the Object returned by getItemType, so in this mode it must
                // be a non-null Integer for the cast and switch to work.
                case 1:
                    return new TitleBarItem();
                case 110:
                    return new CityWideHeaderItem();
                default:
                    return new ViewTypeTwoItem();
            }
        } else {
            return new ViewTypeTwoItem();
        }
    }

    @Override
    public Object getItemType(UserEntity userEntity) {
        // Outside the 1004 mode every user reports null, so all rows share one type and
        // createViewHolder decides by mode alone.
        if (TYPE_ITEM_1004 == viewType) {
            return userEntity.getPinned();
        }
        return null;
    }

    protected UserRcvAdapter() {
        super(null);
    }

    protected UserRcvAdapter(Object viewType) {
        super(null);
        this.viewType = viewType;
    }
}
