/*
 * Keeps one selected index for the whole list, -1 for none, and each bind compares its position
 * with it to choose the background, the check mark and the text colours. setSelectedPosition and
 * clearSelection redraw all rows, so the old pick loses its highlight. getSelectedOption checks
 * the index against dataList, so an index left over after the data shrinks gives null. Each row
 * also shows a first top-up badge and the coin and price strings built from resource formats.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.rose.lily.R;
import com.talteren.network.bean.pay.CashInOptionEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The recharge options of the wallet: coins and price (rmb in cents), the picked one highlighted.
 * Nothing is picked until the user taps an option.
 */
public class CashInOptionsRvAdapter extends CommonBaseRvAdapter<CashInOptionEntity> {

    private int selectedPosition = -1;

    public CashInOptionsRvAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        setSelectedPosition(-1);
    }

    /** The picked option, or null. */
    public CashInOptionEntity getSelectedOption() {
        return selectedPosition >= 0 && selectedPosition < dataList.size() ? dataList.get(selectedPosition) : null;
    }

    @Override
    protected ItemViewDelegate<CashInOptionEntity> createItemDelegate(int viewType) {
        return new ItemViewDelegate<CashInOptionEntity>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_cash_in;
            }

            @Override
            public void bindData(CommonBaseRVHolder<CashInOptionEntity> holder, CashInOptionEntity item, int position) {
                Context context = holder.getContext();
                boolean selected = position == selectedPosition;
                // Background, check mark and colours all switch on the same selected flag; the
                // mark uses INVISIBLE, so the row keeps its size.
                holder.getView(R.id.item_view).setBackgroundResource(selected ? R.drawable.cash_in_select : R.drawable.cash_in_select_norm);
                holder.getView(R.id.ck_img).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                TextView ecoin = holder.getView(R.id.ecoin);
                TextView price = holder.getView(R.id.price);
                ecoin.setTextColor(context.getResources().getColor(selected ? R.color.cash_in_ck : R.color.brg_color_3));
                price.setTextColor(context.getResources().getColor(selected ? R.color.cash_in_ck : R.color.brg_color_9));
                // Badge for options flagged as a first top-up; INVISIBLE keeps its space.
                holder.getView(R.id.sc_tv).setVisibility(item.isFirstTopUp() ? View.VISIBLE : View.INVISIBLE);
                ecoin.setText(String.format(context.getString(R.string.cash_in_ecoin), item.getEcoin()));
                // rmb is in cents, shown with two decimals, cut rather than rounded.
                BigDecimal yuan = new BigDecimal(item.getRmb()).divide(new BigDecimal("100"), 2, RoundingMode.DOWN);
                price.setText(String.format(context.getString(R.string.cash_in_price), yuan.toString()));
            }
        };
    }
}
