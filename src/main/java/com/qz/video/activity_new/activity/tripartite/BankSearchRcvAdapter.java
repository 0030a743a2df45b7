/*
 * Adapts the branch search results to rows: the list goes to CommonRcvAdapter, and every row,
 * whatever its view type, is created as a BankBranchHolder built with the context kept from the
 * constructor.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talteren.network.bean.BankBranchInfoEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;

import java.util.List;

/**
 * 支行搜索结果的列表适配器
 */

public class BankSearchRcvAdapter extends CommonRcvAdapter<BankBranchInfoEntity> {

    private Context context;

    public BankSearchRcvAdapter(Context context, List<BankBranchInfoEntity> data) {
        super(data);
        this.context = context;
    }

    @NonNull
    @Override
    public AdapterItem<BankBranchInfoEntity> createViewHolder(Object viewType) {
        return new BankBranchHolder(context);
    }

}
