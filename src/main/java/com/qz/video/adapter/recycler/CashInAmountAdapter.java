/*
 * Shows cash-in amount options and a payment action row, chosen by each entity's pinned code. The
 * amount and action listeners set through the setters are handed to row items when they are built.
 * The two nested interfaces define what those rows report back.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talteren.network.bean.pay.CashInOptionEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.CashInActionItem;
import com.qz.video.adapter.item.CashInOptionItem;
import com.qz.video.adapter.item.CashInTitleItem;

import java.util.List;

public class CashInAmountAdapter extends CommonRcvAdapter<CashInOptionEntity> {

    private static final Object TYPE_OPTION = 1;
    private static final Object TYPE_ACTION = 2;

    private Context context;

    private OnAmountSelectedListener amountListener;
    private OnPaymentActionListener actionListener;

    private List<CashInOptionEntity> optionList;


    public CashInAmountAdapter(Context context, List<CashInOptionEntity> optionList) {
        super(optionList);

        this.context = context;
        this.optionList = optionList;
    }


    @Override
    public Object getItemType(CashInOptionEntity entity) {
        // Pinned 4 is an amount option and 5 is the action row. Any other code yields null, which
        // matches no constant and so becomes a CashInTitleItem.
        if (entity.getPinned() == 4) {
            return TYPE_OPTION;
        } else if (entity.getPinned() == 5) {
            return TYPE_ACTION;
        }
        return null;
    }

    @Override
    @NonNull
    public AdapterItem<CashInOptionEntity> createViewHolder(Object type) {
        if (type == TYPE_OPTION) {
            return new CashInOptionItem(context, amountListener, optionList);
        } else if (type == TYPE_ACTION) {
            return new CashInActionItem(context, actionListener);
        }
        // Title rows also receive the amount listener.
        return new CashInTitleItem(context, amountListener);
    }

    public void setAmountListener(OnAmountSelectedListener amountListener) {
        this.amountListener = amountListener;
    }

    public void setActionListener(OnPaymentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Called with the selected amount as an int.
     */
    public interface OnAmountSelectedListener {
        void onAmountSelected(int amount);
    }

    /**
     * The action row reports its two outcomes through confirm and onCancel.
     */
    public interface OnPaymentActionListener {
        void confirm();

        void onCancel();
    }
}
