/*
 * Shows video categories as checkbox-style chips through the shared base adapter, marking the one
 * whose id equals the selected id. The category type passed to the constructor picks the styling:
 * type 10 cycles four backgrounds with white text, and type 11 uses selector backgrounds chosen by
 * channel. A private delegate supplies the layout, prepares the views in initHolder and, in
 * bindData, sets the title, the style and the checked state.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talteren.network.response.TopicEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.utils.ChannelFlags;
import com.rose.lily.R;

import java.util.List;

public class VideoCategoryAdapter extends CommonBaseRvAdapter<TopicEntity> {
    private Context context;
    /**
     * Compared with each topic's id while binding; exactly one row matches when ids are unique.
     */
    private long selectedId;
    /**
     * Only the values 10 and 11 change styling in applyItemStyle; any other type leaves the
     * layout's defaults.
     */
    private int categoryType;

    public VideoCategoryAdapter(Context context, int type, long categoryId) {
        super(context);
        this.context = context;
        selectedId = categoryId;
        categoryType = type;

    }



    @Override
    protected ItemViewDelegate<TopicEntity> createItemDelegate(int viewType) {
        return new CategoryItemDelegate();
    }
    @Override
    public void setList(List<TopicEntity> list) {
        super.setList(list);
    }

    public void setSelectedId(long selectedId) {
        // Only stores the new id; rows show it the next time they are bound.
        this.selectedId = selectedId;
    }

    private class CategoryItemDelegate implements ItemViewDelegate<TopicEntity> {
        /**
         * Filled in by initHolder and then read by bindData.
         */
        CheckBox checkBox;
        private TextView titleView;
        private ImageView iconView;
        private LinearLayout layoutView;



        @Override
        public int getLayoutId() {
            return R.layout.item_video_category;
        }

        @Override
        public void initHolder(CommonBaseRVHolder<TopicEntity> holder) {
            checkBox = holder.getView(R.id.cb_video_category_name);
            titleView = holder.getView(R.id.tv_category_name);
            iconView = holder.getView(R.id.iv_category_icon);
            layoutView = holder.getView(R.id.catagory_layout);
            // The layout holds a checkbox, a title and an icon; only the checkbox is used, so the
            // other two are hidden.
            checkBox.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        }

        @Override
        public void bindData(CommonBaseRVHolder<TopicEntity> holder, TopicEntity topicEntity, int position) {
                checkBox.setText(topicEntity.getTitle());
                // Styling runs before the selection check so that the white text set for the
                // selected row overrides the color chosen in applyItemStyle.
                applyItemStyle(checkBox,position);
            if(selectedId == topicEntity.getId()){
                checkBox.setChecked(true);
                checkBox.setTextColor(context.getResources().getColor(R.color.white));
            }else{
                // Unselected rows keep whatever text color applyItemStyle gave them.
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * For type 10 the background follows the position modulo 4: position 5 gives 1 and the first
     * shape, 6 gives the second, 7 the third, and 4 or 8 give 0 and the selected-style shape. The
     * text is white in every case.
     */
    private void applyItemStyle(CheckBox item, int position) {
        if (item == null) return;
        int i = position % 4;
        switch (categoryType) {
            case 10:
                if (i == 1) {
                    item.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_video_category_1));
                } else if (i == 2) {
                    item.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_video_category_2));
                } else if (i == 3) {
                    item.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_video_category_3));
                } else {
                    item.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bg_item_video_category_selected));
                }
                item.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 11:
                // Both channel branches set the same text color; they differ only in the selector
                // drawable.
                if (ChannelFlags.isQzFamily()) {
                    item.setBackground(context.getResources().getDrawable(R.drawable.qz_selector_video_category));
                    item.setTextColor(ContextCompat.getColor(context, R.color.color_6));
                } else {
                    item.setBackground(context.getResources().getDrawable(R.drawable.selector_bg_video_category));
                    item.setTextColor(ContextCompat.getColor(context, R.color.color_6));
                }
                break;
        }
    }


}
