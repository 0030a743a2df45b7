/*
 * Lists local video files in a single-layout grid, each with a thumbnail, a duration label and a
 * select mark. One position at a time is held as selected, with -1 meaning none, and the mark
 * follows that position each time a row is bound.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.bean.solo.LocalVideoEntity;
import com.rose.lily.R;

import java.util.List;

public class SelectLocalVideoAdapter extends CommonRcvAdapter<LocalVideoEntity> {

    private Context context;
    private int selectedPosition = -1;

    public SelectLocalVideoAdapter(Context context, List<LocalVideoEntity> data) {
        super(data);
        this.context = context;
    }

    @NonNull
    @Override
    public AdapterItem<LocalVideoEntity> createViewHolder(Object type) {

        return new AdapterItem<LocalVideoEntity>() {
            private ImageView thumb;
            private ImageView selectType;
            private TextView durationView;

            @Override
            public void bindViews(View view) {
                thumb = view.findViewById(R.id.iv_thumb);
                selectType = view.findViewById(R.id.select_type);
                durationView = view.findViewById(R.id.select_duration);
            }

            @Override
            public void bindData(LocalVideoEntity localPhotoEntity, int i) {
                //glide加载图片
                if (context != null) {
                    ((RequestBuilder) Glide.with(context)
                            .load(localPhotoEntity.getFilePath())
                            .error(R.color.colorBlack6))
                            .into(thumb);
                }
                // Only the row whose index equals selectedPosition gets the selected mark; every
                // other row gets the unselected one.
                if (i==selectedPosition)
                    selectType.setImageResource(R.drawable.icon_image_selected_one);
                else
                    selectType.setImageResource( R.drawable.icon_personal_image_unsel);
                // The duration is divided by 1000 with integer division and given an "s" suffix,
                // so 65432 becomes "65s"; zero or a negative value becomes "0s".
                String videoDuration = (localPhotoEntity.getDuration()<=0?0:localPhotoEntity.getDuration()/1000) + "s";
                durationView.setText(videoDuration);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_select_local_video_layout;
            }

            @Override
            public void onRecycle() {

            }
        };
    }

    @Override
    public Object getItemType(LocalVideoEntity item) {
        // Every entry shares one type, so one holder kind is used.
        return 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; the list has to be refreshed before the marks move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
