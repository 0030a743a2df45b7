/*
 * Shows one title row per topic through CommonRcvAdapter and highlights a single selected row.
 * setSelectedPosition stores the chosen position and redraws the whole list. bindData then
 * compares each row's position with that value to pick bold type and the selected state.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.rose.lily.R;
import com.talteren.network.response.TopicEntity;

import java.util.List;

/**
 * The topic tabs over the high-definition video grid: one title per topic, the selected one in
 * bold.
 */
public class HighDefinationTitleAdapter extends CommonRcvAdapter<TopicEntity> {

    /**
     * The value -1 matches no row position, so no title is bold or selected until
     * setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    /**
     * The topic list goes to CommonRcvAdapter, which keeps the list itself rather than a copy.
     * Changes the caller makes to it show after a notify call.
     */
    public HighDefinationTitleAdapter(Context context, List<TopicEntity> topics) {
        super(topics);
    }

    /** Marks the topic at position as selected and redraws the titles. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full redraw is used because two rows change at once: the old selected row loses bold
        // and the new one gains it.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemFactory.AdapterItem<TopicEntity> createViewHolder(Object type) {
        return new ItemFactory.AdapterItem<TopicEntity>() {
            private TextView titleView;

            @Override
            public int getLayoutId() {
                return R.layout.item_choose_title;
            }

            @Override
            public void bindViews(View root) {
                titleView = root.findViewById(R.id.tv);
            }

            @Override
            public void bindData(TopicEntity topic, int position) {
                titleView.setText(topic.getTitle());
                titleView.setTypeface(position == selectedPosition ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // The selected state is set along with the typeface so state-based drawables in
                // the row layout can follow the selection too.
                titleView.setSelected(position == selectedPosition);
            }
        };
    }
}
