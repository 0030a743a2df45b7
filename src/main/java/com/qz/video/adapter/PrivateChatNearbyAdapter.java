/*
 * Feeds one-to-one entries to a recycler list in which entries of type 1 become a spacer as tall
 * as the action bar, and every other entry becomes a nearby-user card.
 */
package com.qz.video.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talteren.network.bean.OneToOneEntity;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.item.NearbyItemHolder;
import com.qz.video.adapter.item.PinnedHeightItem;
import com.rose.lily.R;

import java.util.List;

public class PrivateChatNearbyAdapter extends CommonRcvAdapter<OneToOneEntity> {

    public static final Object TYPE_SPECIAL = 1;
    private Context context;

    public PrivateChatNearbyAdapter(Context context, List<OneToOneEntity> data) {
        super(data);
        this.context = context;
    }

    @NonNull
    @Override
    public AdapterItem<OneToOneEntity> createViewHolder(Object type) {
        // Compares by identity, which works because getItemType returns this very TYPE_SPECIAL
        // object; null or any other type falls through to a card.
        if (type == TYPE_SPECIAL) {
            return new PinnedHeightItem(context.getResources().getDimensionPixelSize(R.dimen.action_bar_height));
        } else {
            return new NearbyItemHolder(context);
        }
    }

    @Override
    public Object getItemType(OneToOneEntity item) {
        // A null item yields type null and so gets a card holder.
        if (null == item) {
            return null;
        }
        if (1 == item.getType()) {
            return TYPE_SPECIAL;
        }
        return null;
    }

}
