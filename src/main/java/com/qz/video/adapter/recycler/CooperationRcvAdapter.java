/*
 * Lists cooperation entries: entities with pinned code 1 get a title bar row, and all others get a
 * CooperationItem.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.CooperationItem;
import com.qz.video.adapter.item.TitleBarItem;
import com.qz.video.bean.CooperationEntity;

import java.util.List;

public class CooperationRcvAdapter extends CommonRcvAdapter<CooperationEntity> {

    private static final Object TYPE_PINNED = 1;

    private Context context;


    public CooperationRcvAdapter(Context context, List<CooperationEntity> list) {
        super(list);
        this.context = context;
    }

    @Override
    public Object getItemType(CooperationEntity entity) {
        if (entity.getPinned() == 1) {
            return TYPE_PINNED;
        }
        // Other codes take the base default type; createViewHolder turns any type other than the
        // TYPE_PINNED object into a CooperationItem.
        return super.getItemType(entity);
    }

    @Override
    @NonNull
    public AdapterItem<CooperationEntity> createViewHolder(Object type) {
        if (type == TYPE_PINNED) {
            return new TitleBarItem();
        }
        // Built with the int argument 1, whereas MultiTypeRvcAdapter passes 2 to the same item.
        return new CooperationItem(context, 1);
    }
}
