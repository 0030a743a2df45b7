/*
 * Lists videos, inserting a spacer row for entities whose pinned code is 1024 and a
 * HighDefinitionVideoItem for all others.
 */
package com.qz.video.adapter.recycler;

import androidx.annotation.NonNull;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.HighDefinitionVideoItem;
import com.qz.video.adapter.item.PinnedHeightItem;
import com.qz.video.bean.video.VideoEntity;

import java.util.List;

public class HighDefinitionVideoAdapter extends CommonRcvAdapter<VideoEntity> {

    /**
     * Two distinct plain objects serve as type keys and are compared by identity in
     * createViewHolder.
     */
    public static Object TYPE_NORMAL = new Object();
    public static Object TYPE_PINNED = new Object();

    private int itemWidth;


    public HighDefinitionVideoAdapter(List<VideoEntity> dataList) {
        super(dataList);
    }

    @Override
    public Object getItemType(VideoEntity entity) {
        if (entity.getPinned() == 1024) {
            return TYPE_PINNED;
        }
        return TYPE_NORMAL;
    }

    @Override
    @NonNull
    public AdapterItem<VideoEntity> createViewHolder(Object type) {
        if (type == TYPE_PINNED) {
            // The spacer height comes from itemWidth, which is 0 until setItemWidth is called, so
            // set it before the first pinned row is built.
            return new PinnedHeightItem(itemWidth);
        }
        return new HighDefinitionVideoItem();
    }

    public void setItemWidth(int itemWidth){
        this.itemWidth = itemWidth;
    }
}
