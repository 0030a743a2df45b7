/*
 * Shows a list of quantity strings, building one GiftQuantityItem per row whatever the type.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.GiftQuantityItem;

import java.util.List;

public class GiftQuantityRcvAdapter extends CommonRcvAdapter<String> {


    public GiftQuantityRcvAdapter(Context context, List<String> quantities) {
        super(quantities);
    }

    @Override
    @NonNull
    public AdapterItem<String> createViewHolder(Object type) {
        return new GiftQuantityItem();
    }
}
