/*
 * Binds one row of a payment history list, where the recordType fixed at construction picks how
 * the amount column is written. Each handled branch shows the entry's description and time; only
 * the amount formatting differs. For a recordType outside the three handled strings, bindData
 * writes nothing.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talteren.network.bean.PayRecordListEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.rose.lily.R;

public class PayRecordItem implements AdapterItem<PayRecordListEntity> {
    private Context context;
    private TextView descriptionText;
    private TextView timeText;
    private TextView barleyText;
    private String recordType;

    public PayRecordItem(Context context, String recordType) {
        this.context = context;
        this.recordType = recordType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pay_record;
    }

    @Override
    public void bindViews(View root) {
        descriptionText = (TextView) root.findViewById(R.id.description_tv);
        timeText = (TextView) root.findViewById(R.id.time_tv);
        barleyText = (TextView) root.findViewById(R.id.barley_tv);
    }

    @Override
    public void bindData(PayRecordListEntity entity, int position) {
        // Points records show a barley value of 0 as is, and give any other value a leading minus.
        // A value of 30 reads as a minus sign followed by the formatted 30.
        if ("barley_record".equals(recordType)) {
            descriptionText.setText(entity.getDescription());
            timeText.setText(entity.getTime());
            if (entity.getBarley() == 0) {
                barleyText.setText(context.getString(R.string.points_count_rear, entity.getBarley()));
            } else {
                barleyText.setText("-" + context.getString(R.string.points_count_rear, entity.getBarley()));
            }
        } else if ("cash_out_record".equals(recordType)) {
            descriptionText.setText(entity.getDescription());
            timeText.setText(entity.getTime());
            // Withdrawal records show no amount. The text is cleared so that a value from an
            // earlier bind on this view is not kept.
            barleyText.setText("");
        } else if ("cash_in_record".equals(recordType)) {
            descriptionText.setText(entity.getDescription());
            timeText.setText(entity.getTime());
            // Top-up records always prefix the formatted e-coin amount with a plus sign.
            barleyText.setText("+" + context.getString(R.string.e_coin_count_rear, entity.getEcoin()));
        }
    }

    @Override
    public void setViews() {
    }
}
