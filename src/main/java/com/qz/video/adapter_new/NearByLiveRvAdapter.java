/*
 * Feeds the base adapter a single cell kind: each call of createItemDelegate builds a new
 * NearByLiveAdapterItem on the adapter's context.
 */
package com.qz.video.adapter_new;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.adapter_new.item.NearByLiveAdapterItem;
import com.qz.video.bean.VideoInfoEntity;

/** The nearby lives grid: one NearByLiveAdapterItem cell per video. */
public class NearByLiveRvAdapter extends CommonBaseRvAdapter<VideoInfoEntity> {

    public NearByLiveRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewDelegate<VideoInfoEntity> createItemDelegate(int viewType) {
        // viewType is ignored, so every row of the grid uses the same cell.
        return new NearByLiveAdapterItem(context);
    }
}
