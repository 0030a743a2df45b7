/*
 * Adapter for PK search results in which each row is a PkSearchRcvAdapterItem that receives the
 * stored context and selection listener.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qz.video.adapter.ItemFactory;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.PkSearchRcvAdapterItem;
import com.qz.video.bean.pk.PkAssignEntity;

import common.ui.base.listener.OnItemClickListener;

public class PkSearchCommonRcvAdapter extends CommonRcvAdapter<PkAssignEntity> {
    private Context context;
    private OnItemClickListener<PkAssignEntity> selectListener;

    @NonNull
    @Override
    public ItemFactory.AdapterItem<PkAssignEntity> createViewHolder(Object o) {
        return new PkSearchRcvAdapterItem(context,selectListener);
    }

    /**
     * Leaves context and listener null, so rows built from it get nulls too. Both constructors
     * hand the base adapter a null list.
     */
    protected PkSearchCommonRcvAdapter() {
        super(null);
    }

    protected PkSearchCommonRcvAdapter(Context context, OnItemClickListener<PkAssignEntity> selectListener) {
        super(null);
        this.context = context;
        this.selectListener = selectListener;
    }
}
