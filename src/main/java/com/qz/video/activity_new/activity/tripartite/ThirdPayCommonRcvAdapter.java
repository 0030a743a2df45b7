/*
 * Adapts the withdrawal record list for a RecyclerView: the base adapter holds the given list, and
 * each row is drawn by a PayRecordHolder built with this adapter's context.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talteren.network.bean.PayRecordDetailEntity;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.ItemFactory.AdapterItem;

import java.util.List;

/**
 * 提现记录列表adapter
 */

public class ThirdPayCommonRcvAdapter extends CommonRcvAdapter<PayRecordDetailEntity> {
    private Context context;
    public ThirdPayCommonRcvAdapter(Context context, List<PayRecordDetailEntity> data) {
        super(data);
        this.context = context;
    }

    @NonNull
    @Override
    public AdapterItem<PayRecordDetailEntity> createViewHolder(Object obj) {
        // The obj argument is ignored, so every row uses the same holder type.
        return new PayRecordHolder(context);
    }
}
