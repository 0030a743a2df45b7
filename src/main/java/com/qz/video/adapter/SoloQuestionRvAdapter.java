/*
 * Shows a list of paid questions as cards, each with a title, a formatted price and one of three
 * rotating backgrounds. A single selected position is tracked. Every bind checks the row whose
 * position matches it, and setSelectedPosition redraws the whole list so the old check clears.
 * getSelectedItem reads the entry at that position back out of the base adapter's list.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.widget.CheckedTextView;

import androidx.cardview.widget.CardView;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.live_new.SoloQuestionEntity;
import com.rose.lily.R;

public class SoloQuestionRvAdapter extends CommonBaseRvAdapter<SoloQuestionEntity> {

    /**
     * Starts at 0, so the first row shows as checked until the caller picks another.
     */
    private int selectedPosition = 0;

    public SoloQuestionRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewDelegate<SoloQuestionEntity> createItemDelegate(int viewType) {
        return new ItemViewDelegate<SoloQuestionEntity>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_solo_question_layout;
            }

            @Override
            public void bindData(CommonBaseRVHolder<SoloQuestionEntity> holder, SoloQuestionEntity soloQuestionEntity, int position) {
                holder.setText(R.id.tv_message, soloQuestionEntity.getTitle());
                // The price is put into the localized string template through String.format.
                holder.setText(R.id.tv_price, String.format(mContext.getString(R.string.many_easy_coin), soloQuestionEntity.getPrice()));
                CardView view = holder.getView(R.id.card_view);
                // Backgrounds repeat every three rows: positions 0, 3 and 6 get the first, 1 and 4
                // the second, and 2 and 5 the third.
                int rem = position % 3;
                if (rem == 0) {
                    view.setBackgroundResource(R.drawable.truth_bg1);
                } else if (rem == 1) {
                    view.setBackgroundResource(R.drawable.truth_bg2);
                } else {
                    view.setBackgroundResource(R.drawable.truth_bg3);
                }
                CheckedTextView selectTV = holder.getView(R.id.ctv_select);
                // Both branches set the check state explicitly, because a recycled view may still
                // carry the previous row's state.
                if (position == selectedPosition) {
                    selectTV.setChecked(true);
                } else {
                    selectTV.setChecked(false);
                }

            }

            @Override
            public void initHolder(CommonBaseRVHolder<SoloQuestionEntity> holder) {

            }
        };
    }

    public SoloQuestionEntity getSelectedItem() {
        // Returns null when the position is outside the list; with an empty list the count is 0,
        // so position 0 fails the bound check and no entry is read.
        if (selectedPosition < 0 || selectedPosition >= getItemCount()) return null;
        return getList().get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound so that the previously checked row is unchecked as well as the new
        // one checked.
        notifyDataSetChanged();
    }
}
