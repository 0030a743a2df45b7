/*
 * Backs a RecyclerView list of beauty settings with one highlighted row. The adapter keeps the
 * selected position, and its item delegate reads it on every bind to choose between the selected
 * and normal icon and text color. Changing the selection through setSelectedIndex rebinds all
 * rows. Each item's type decides whether the title and percent labels show and what the percent
 * reads.
 */
package com.qz.video.live.beauty;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.brivatix.ui.view.ImageLoader;
import com.rose.lily.R;

public class BeautyPropertyRvAdapter extends CommonBaseRvAdapter<BeautyItem> {


    /**
     * Position of the highlighted row, starting at the first item; callers must keep it within the
     * list size for getSelectedItem to return an item.
     */
    private int selectedIndex = 0;

    public BeautyPropertyRvAdapter(Context context) {
        super(context);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public BeautyItem getSelectedItem() {
        return getList().get(selectedIndex);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Rebinding every row lets the previously selected row lose its highlight while the new
        // one gains it.
        notifyDataSetChanged();
    }

    @Override
    protected ItemViewDelegate<BeautyItem> createItemDelegate(int viewType) {
        return new ItemViewDelegate<BeautyItem>() {
            // Views looked up in initHolder are kept in these fields for bindData to use.
            private ImageView iconView;//图标
            private TextView titleView;//标题
            private TextView percentView;//百分比

            @Override
            public void initHolder(CommonBaseRVHolder<BeautyItem> holder) {
                iconView = holder.getView(R.id.item_icon);
                titleView = holder.getView(R.id.item_text);
                percentView = holder.getView(R.id.item_percent);
            }

            @Override
            public void bindData(CommonBaseRVHolder<BeautyItem> holder, BeautyItem item, int position) {
                // The percent is set from the value first; unselected type 3 rows overwrite it
                // below, so such a row with value 50 reads 50% only while selected and 0%
                // otherwise.
                percentView.setText(item.getValue() + "%");
                holder.setText(R.id.item_text, item.getName());
                // Type 1 shows the title and any other type removes it from layout; type 2 hides
                // the percent but, being INVISIBLE, it keeps its space.
                if (item.getType() == 1) {
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                if (item.getType() == 2) {
                    percentView.setVisibility(View.INVISIBLE);
                } else {
                    percentView.setVisibility(View.VISIBLE);
                }
                if (position == selectedIndex) {
                    // A non-empty URL takes priority over the local drawable for the icon; the
                    // unselected branch below follows the same rule.
                    if (TextUtils.isEmpty(item.getSelectedIconUrl())) {
                        iconView.setImageResource(item.getSelectedIconRes());
                    } else {
                        ImageLoader.loadImage(mContext, iconView, item.getSelectedIconUrl());
                    }
                    titleView.setTextColor(ContextCompat.getColor(mContext, R.color.home_page_header_bg));
                    percentView.setTextColor(ContextCompat.getColor(mContext, R.color.home_page_header_bg));
                } else {
                    if (item.getType() == 3) {
                        percentView.setText("0%");
                    }
                    if (TextUtils.isEmpty(item.getIconUrl())) {
                        iconView.setImageResource(item.getIconRes());
                    } else {
                        ImageLoader.loadImage(mContext, iconView, item.getIconUrl());
                    }
                    titleView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    percentView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_beauty_setting_layout;
            }
        };
    }
}
