/*
 * Binds one bank or branch entry into a row of the bank list layout. bindViews caches the two text
 * views once. bindData then fills them for each entry, using the context given at construction to
 * read the code label.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talteren.network.bean.BankBranchInfoEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;

/**
 * 银行分行信息
 */

public class BankBranchHolder implements AdapterItem<BankBranchInfoEntity> {

    private TextView bankTypeTv,bankNumTv;
    private Context context;
    public BankBranchHolder(Context context){
        this.context=context;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_bank_list;
    }

    @Override
    public void bindViews(View v) {
        bankTypeTv=v.findViewById(R.id.bank_type_tv);
        bankNumTv=v.findViewById(R.id.bank_num_tv);
    }

    @Override
    public void bindData(BankBranchInfoEntity bankBranchInfoEntity, int item) {
        // Branch name wins over bank name, and both cases show the same code line: for example,
        // number 102 renders as the label, a colon, then 102. When both names are empty, neither
        // view is updated.
        if(!TextUtils.isEmpty(bankBranchInfoEntity.getBranchname())){
            bankTypeTv.setText(bankBranchInfoEntity.getBranchname());
            bankNumTv.setText(context.getResources().getString(R.string.blank_type_code)+":"+bankBranchInfoEntity.getNumber());
        }else if(!TextUtils.isEmpty(bankBranchInfoEntity.getBankname())){
            bankTypeTv.setText(bankBranchInfoEntity.getBankname());
            bankNumTv.setText(context.getResources().getString(R.string.blank_type_code)+":"+bankBranchInfoEntity.getNumber());
        }
    }

    @Override
    public void setViews() {

    }
}
