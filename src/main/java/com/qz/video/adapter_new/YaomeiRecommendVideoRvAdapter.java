/*
 * Shows at most six recommended videos, each row bound by an inline delegate that fills a
 * thumbnail, title, location and watch count from a VideoEntity into item_recommend_video_list.
 * getItemCount trims the base count, and the delegate binds whatever positions the base passes it.
 * As a result, only the first six entries of a longer list ever appear.
 */
package com.qz.video.adapter_new;

import com.qz.video.bean.video.VideoEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.rose.lily.R;

public class YaomeiRecommendVideoRvAdapter extends CommonBaseRvAdapter<VideoEntity> {

    protected YaomeiRecommendVideoRvAdapter() {
        super(null);
    }

    @Override
    public int getItemCount() {
        // Caps the count: 10 entries give 6, 4 entries give 4 and an empty list gives 0.
        int count = super.getItemCount();
        if (count > 6) {
            return 6;
        } else {
            return count;
        }
    }

    @Override
    protected ItemViewDelegate<VideoEntity> createItemDelegate(int viewType) {
        return new ItemViewDelegate<VideoEntity>() {
            @Override
            public void bindData(CommonBaseRVHolder<VideoEntity> holder, VideoEntity entity, int position) {
                // A null entry clears the row, so nothing from an earlier bind stays on screen.
                if (entity == null) {
                    holder.setImageUrl(R.id.iv_video_thumb, "");
                    holder.setText(R.id.tv_video_title, "");
                    holder.setText(R.id.tv_user_location, "");
                    holder.setText(R.id.tv_watch_count, "");
                    return;
                }
                holder.setImageUrl(R.id.iv_video_thumb, entity.getThumb());
                holder.setText(R.id.tv_video_title, entity.getTitle());
                holder.setText(R.id.tv_user_location, entity.getLocation());
                // The watch count goes through String.valueOf before setText, so the number is
                // shown as its digits.
                holder.setText(R.id.tv_watch_count, String.valueOf(entity.getWatch_count()));
            }

            @Override
            public void initHolder(CommonBaseRVHolder<VideoEntity> holder) {

            }

            @Override
            public int getLayoutId() {
                return R.layout.item_recommend_video_list;
            }
        };
    }

}
