/*
 * Backs a single-choice list of local media: each MediaItem row shows its thumbnail and a selected
 * or unselected marker, and items whose media type is not 1 also show a video badge and a
 * duration. Selection is one int index shared by bindData and the public getters and setter, with
 * -1 meaning nothing is selected. The caller writes the index, refreshes the adapter, then reads
 * the chosen item back through getSelectedItem.
 */
package com.qz.video.chat_new.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.rose.lily.R;

import lib.media.picker.data.model.MediaItem;

public class ChatSelectMediaRvAdapter extends CommonBaseRvAdapter<MediaItem> {
    /**
     * Index of the one selected row, or -1 when none; bindData compares each row's position
     * against it to pick the marker icon.
     */
    private int selectedPosition = -1;
    private Context context;

    public ChatSelectMediaRvAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected ItemViewDelegate<MediaItem> createItemDelegate(int viewType) {
        return new ItemViewDelegate<MediaItem>() {
            private ImageView thumbView;
            private ImageView selectTypeView;
            private TextView durationView;

            @Override
            public int getLayoutId() {
                return R.layout.item_select_local_video_layout;
            }

            @Override
            public void initHolder(CommonBaseRVHolder<MediaItem> holder) {
                thumbView = (ImageView) holder.findView(R.id.iv_thumb);
                selectTypeView = (ImageView) holder.findView(R.id.select_type);
                durationView = (TextView) holder.findView(R.id.select_duration);
            }

            @Override
            public void bindData(CommonBaseRVHolder<MediaItem> holder, MediaItem data, int position) {
                // The thumbnail load is skipped when no Context was given; a failed load shows the
                // colorBlack6 color instead of an image.
                if (context != null) {
                    ((RequestBuilder<?>) Glide.with(context).load(data.getPath())
                            .error(R.color.colorBlack6)).into(thumbView);
                }
                if (position == selectedPosition) {
                    selectTypeView.setImageResource(R.drawable.icon_image_selected_one);
                } else {
                    selectTypeView.setImageResource(R.drawable.icon_personal_image_unsel);
                }
                // Media type 1 hides the video badge and the duration. The other branch sets
                // them back to visible.
                if (1 == data.getMediaType()) {
                    holder.setVisibility(R.id.video_type, View.GONE);
                    holder.setVisibility(R.id.select_duration, View.GONE);
                } else {
                    holder.setVisibility(R.id.video_type, View.VISIBLE);
                    holder.setVisibility(R.id.select_duration, View.VISIBLE);
                    // The duration is divided by 1000 and suffixed with s, and a zero or negative
                    // duration shows 0s rather than a negative value.
                    String duration = (data.getDuration() <= 0 ? 0 : data.getDuration() / 1000) + "s";
                    durationView.setText(duration);
                }
            }
        };
    }


    public MediaItem getSelectedItem() {
        // The bounds check returns null both for the -1 of no selection and for an index left over
        // after the list shrank.
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getDataList().get(selectedPosition);
        } else {
            return null;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; rows already bound keep their old marker until the caller notifies
     * the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
