/*
 * Lists a user's own videos with a single row type. getItemType always returns TYPE_CENTER, and
 * each row is a MyVideoItem holding the activity and the action listener that receives the
 * per-video callbacks.
 */
package com.qz.video.adapter.recycler;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.qz.video.adapter.ItemFactory;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.MyVideoItem;
import com.qz.video.bean.video.VideoEntity;

public class VideoRcvCenterAdapter extends CommonRcvAdapter<VideoEntity> {

    private Activity activity;
    private VideoActionListener listener;

    private static final Object TYPE_CENTER = 3;

    /**
     * Leaves activity and listener null. Both constructors give the base adapter a null list.
     */
    protected VideoRcvCenterAdapter() {
        super(null);
    }

    protected VideoRcvCenterAdapter(Activity activity, VideoActionListener listener) {
        super(null);
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemFactory.AdapterItem<VideoEntity> createViewHolder(Object o) {
        return new MyVideoItem(activity, listener);
    }

    @Override
    public Object getItemType(VideoEntity videoEntity) {
        return TYPE_CENTER;
    }

    /**
     * Callbacks for actions on one video, each handed the entity of that row. The implementation
     * is passed through the constructor to every MyVideoItem.
     */
    public interface VideoActionListener {
        void onMoreClick(VideoEntity video);

        void onItemClick(VideoEntity video);

        void onCommentClick(VideoEntity video);

        void onFollowClick(VideoEntity video);

        void onLikeClick(VideoEntity video);

        void onShareClick(VideoEntity video);
    }
}
