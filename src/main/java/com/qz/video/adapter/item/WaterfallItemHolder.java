package com.qz.video.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ksyun.media.player.KSYTextureView;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.talteren.network.bean.OneToOneEntity;
import com.talteren.network.bean.SoloEntity;
import com.rose.lily.R;

import java.io.IOException;

/**
 * A cell of the paid-call waterfall: the anchor's avatar, nickname, place and free/busy state, and
 * their video playing muted in a loop while the cell is on screen (the cover shows until it is
 * ready, and when there is no video). One instance serves one holder.
 */
public class WaterfallItemHolder implements ItemViewDelegate<OneToOneEntity> {

    private final Context context;
    private final RecyclerView recyclerView;
    private KSYTextureView player;
    private ImageView thumb;
    private ImageView userPhoto;
    private ImageView noVideoThumb;
    private TextView nicknameView;
    private TextView locationView;
    private ImageView stateView;
    private View videoLayout;
    private View noVideoLayout;
    private String videoUrl;

    public WaterfallItemHolder(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.private_chat_item;
    }

    @Override
    public void initHolder(CommonBaseRVHolder<OneToOneEntity> holder) {
        player = holder.getView(R.id.item_private_chat_player);
        thumb = holder.getView(R.id.iv_video_thumb);
        userPhoto = holder.getView(R.id.iv_user_photo);
        noVideoThumb = holder.getView(R.id.iv_no_video);
        nicknameView = holder.getView(R.id.item_private_chat_nickname);
        locationView = holder.getView(R.id.item_private_chat_location);
        stateView = holder.getView(R.id.item_private_chat_state);
        videoLayout = holder.getView(R.id.fl_video_layout);
        noVideoLayout = holder.getView(R.id.fl_no_video_layout);
        player.setOnCompletionListener(mp -> mp.start());
        player.setOnPreparedListener(mp -> thumb.setVisibility(View.GONE));
    }

    @Override
    public void bindData(CommonBaseRVHolder<OneToOneEntity> holder, OneToOneEntity entity, int position) {
        SoloEntity solo = entity.getSoloEntity();
        Glide.with(context).load(solo.getLogoUrl()).into(userPhoto);
        Glide.with(context).load(solo.getLogoUrl()).into(TextUtils.isEmpty(solo.getImageUrl()) ? noVideoThumb : thumb);
        nicknameView.setText(solo.getNickname());
        locationView.setText(solo.getLocation());
        // Status 1 is free and 3 busy; any other status shows no state icon.
        stateView.setImageResource(solo.getStatus() == 1 ? R.drawable.icon_private_state_free
                : solo.getStatus() == 3 ? R.drawable.icon_private_state_busy : 0);
        stopVideo();
        videoUrl = solo.getImageUrl();
        boolean hasVideo = !TextUtils.isEmpty(videoUrl);
        videoLayout.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        noVideoLayout.setVisibility(hasVideo ? View.GONE : View.VISIBLE);
        noVideoThumb.setVisibility(hasVideo ? View.GONE : View.VISIBLE);
        // A cell bound while already in the list's visible range starts at once.
        if (hasVideo && holder.itemView.getParent() == recyclerView) {
            startVideo();
        }
    }

    /** Plays the cell's video from the start, muted; nothing without a video. */
    public void startVideo() {
        if (player == null || TextUtils.isEmpty(videoUrl)) return;
        thumb.setVisibility(View.VISIBLE);
        try {
            player.reset();
            player.setPlayerMute(1);
            player.setVideoScalingMode(2);
            player.setDataSource(videoUrl);
            player.prepareAsync();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Stops the video and covers the player with the cover again. */
    public void stopVideo() {
        if (player == null) return;
        player.pause();
        player.reset();
        thumb.setVisibility(View.VISIBLE);
    }

    public void pauseVideo() {
        if (player != null && !TextUtils.isEmpty(videoUrl)) player.pause();
    }

    public void resumeVideo() {
        if (player != null && !TextUtils.isEmpty(videoUrl)) player.start();
    }
}
