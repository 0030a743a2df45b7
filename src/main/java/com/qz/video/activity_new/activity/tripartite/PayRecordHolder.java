/*
 * Fills a withdrawal record row. bindViews looks up the time, description and amount views in the
 * row layout. bindData writes a record's commit time, platform text and formatted amount into
 * them, or blanks all three.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talteren.network.bean.PayRecordDetailEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;

import java.text.DecimalFormat;

/**
 * 提现记录
 */

public class PayRecordHolder implements AdapterItem<PayRecordDetailEntity> {

    private TextView barleyTv, descriptionTv, timeTv;
    private Context context;

    public PayRecordHolder(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_third_pay_record;
    }

    @Override
    public void bindViews(View v) {
        descriptionTv = v.findViewById(R.id.description_tv);
        timeTv = v.findViewById(R.id.time_tv);
        barleyTv = v.findViewById(R.id.barley_tv);
    }

    @Override
    public void bindData(PayRecordDetailEntity bankBranchInfoEntity, int item) {
        // Rows without a commit time get no text at all; their views are cleared.
        if (!TextUtils.isEmpty(bankBranchInfoEntity.getCommitTime())) {
            timeTv.setText(bankBranchInfoEntity.getCommitTime());
            descriptionTv.setText(bankBranchInfoEntity.getPlatformText());
            // The amount is divided by 100 and printed after the amount label with at least one
            // integer digit and exactly two decimals, so 12345 shows as 123.45 and 5 shows as
            // 0.05.
            DecimalFormat df = new DecimalFormat("#0.00");
            barleyTv.setText(context.getResources().getString(R.string.crash_limit_amount) + df.format(bankBranchInfoEntity.getRmb() / 100.0D));
        } else {
            timeTv.setText("");
            descriptionTv.setText("");
            barleyTv.setText("");
        }
    }

    @Override
    public void setViews() {

    }
}
