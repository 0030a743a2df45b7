/*
 * Keeps the chosen state on each GiftsBean and redraws every cell when it changes, so the gift
 * objects themselves record which one is chosen. Binding shows a gift's picture, name and cost,
 * and marks the cell from its isCheck.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.View;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.view.GiftPagerView;
import com.rose.lily.R;
import com.talteren.network.bean.GiftsBean;

import java.util.List;

/**
 * A list of gift cells (picture, name, price, check mark). A tap checks the gift and unchecks the
 * others, or unchecks it when it was checked, then tells the GiftSelectListener.
 */
public class GiftLandscapeStateAdapter extends CommonBaseRvAdapter<GiftsBean> {
    private GiftAdapterCallbacks.GiftSelectListener giftSelectListener;

    public GiftLandscapeStateAdapter(Context context, GiftPagerView giftView, int loadType) {
        super(context);
        setOnItemClickListener((holder, gift, position) -> {
            // The new state is read before all gifts are cleared, so a tap on the checked gift
            // leaves it unchecked and a tap on another checks only that one.
            boolean check = !gift.isCheck();
            for (GiftsBean item : dataList) {
                item.setCheck(false);
            }
            gift.setCheck(check);
            // Redraws all cells, since the old pick may be anywhere in the list.
            notifyDataSetChanged();
            // The listener is called after the state changes, so gift.isCheck already holds the
            // new state; with no listener, the tap only changes the marks.
            if (giftSelectListener != null) {
                giftSelectListener.onGiftSelected(gift);
            }
        });
    }

    public void setGiftSelectListener(GiftAdapterCallbacks.GiftSelectListener listener) {
        this.giftSelectListener = listener;
    }

    public void setGifts(List<GiftsBean> gifts) {
        setList(gifts);
    }

    @Override
    protected ItemViewDelegate<GiftsBean> createItemDelegate(int viewType) {
        return new ItemViewDelegate<GiftsBean>() {
            @Override
            public int getLayoutId() {
                return R.layout.view_gift_item;
            }

            @Override
            public void bindData(CommonBaseRVHolder<GiftsBean> holder, GiftsBean gift, int position) {
                holder.setImageUrl(R.id.gift_iv, gift.getPic());
                holder.setText(R.id.gift_name, gift.getName());
                holder.setText(R.id.gift_price, String.valueOf(gift.getCost()));
                holder.setVisibility(R.id.gift_selected_iv, gift.isCheck() ? View.VISIBLE : View.INVISIBLE);
                // The cell's selected state follows the same flag, for selector backgrounds.
                holder.itemView.setSelected(gift.isCheck());
            }
        };
    }
}
