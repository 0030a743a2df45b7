/*
 * Adapts a list of payment records for a RecyclerView: every row, whatever type the base adapter
 * asks for, is built as a PayRecordItem from the stored context and source string.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talteren.network.bean.PayRecordListEntity;
import com.qz.video.adapter.ItemFactory;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.PayRecordItem;

import java.util.List;

public class PayCommonRcvAdapter extends CommonRcvAdapter<PayRecordListEntity> {

    private Context context;
    /**
     * Handed unchanged to each PayRecordItem when it is created.
     */
    private String source;
    public PayCommonRcvAdapter(Context context, @NonNull List<PayRecordListEntity> objects, String source) {
        super(objects);
        this.context=context;
        this.source=source;
    }

    @NonNull
    @Override
    public ItemFactory.AdapterItem<PayRecordListEntity> createViewHolder(Object o) {
        return new PayRecordItem(context,source);
    }
}
