/*
 * Builds an activity detail list of videos, with a header row made from the ActivityEntity ahead
 * of ordinary video rows. getItemType chooses a type for each entity, and createViewHolder turns
 * that type into a row item. Both constructors pass null as the initial data to the base adapter.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talteren.network.bean.ActivityEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.ActivityHeaderItem;
import com.qz.video.adapter.item.VideoCommonItem;
import com.qz.video.bean.video.VideoEntity;

public class ActivityDetailAdapter extends CommonRcvAdapter<VideoEntity> {

    private static final Object TYPE_PINNED = 1;
    private static final Object TYPE_RECOMMEND = 2;
    private static final Object TYPE_NORMAL = 3;

    private Context context;

    private ActivityEntity activityEntity;

    protected ActivityDetailAdapter() {
        super(null);
    }

    protected ActivityDetailAdapter(Context context, ActivityEntity activityEntity) {
        super(null);
        this.context = context;
        this.activityEntity = activityEntity;
    }

    @Override
    public Object getItemType(VideoEntity entity) {
        // pinned == 2 is checked before the live and recommend flags, so a pinned live video still
        // gets the header row.
        if (entity.getPinned() == 2) {
            return TYPE_PINNED;
        } else if (entity.getLiving() == 1 || entity.getRecommend() == 1) {
            return TYPE_RECOMMEND;
        }
        return TYPE_NORMAL;
    }

    @Override
    @NonNull
    public AdapterItem<VideoEntity> createViewHolder(Object type) {
        // Types are compared by identity, which works because getItemType returns these same
        // static objects. Recommended and normal rows are both built as VideoCommonItem.
        if (type == TYPE_PINNED) {
            return new ActivityHeaderItem(context, activityEntity);
        } else if (type == TYPE_RECOMMEND) {
            return new VideoCommonItem(context);
        } else if (type == TYPE_NORMAL) {
            return new VideoCommonItem(context);
        }
        return new VideoCommonItem(context);
    }
}
