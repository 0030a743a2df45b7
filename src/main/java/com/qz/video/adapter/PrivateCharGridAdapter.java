/*
 * Shows a grid of one-to-one chat entries. Entries whose pinner type is 1 become empty spacer
 * rows, and every other entry becomes a card with an avatar, nickname, location, status icon and
 * either a video preview or a still cover. Binding points each card's texture view at the entry's
 * video URL and records it in a map keyed by position. Attaching a card restarts playback,
 * detaching pauses it and shows the thumbnail again, and recycling pauses it and drops it from the
 * map. Each card's item view is tagged with its position during binding, and the window callbacks
 * use that tag to find the entry again.
 */
package com.qz.video.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talteren.network.bean.SoloEntity;
import com.ksyun.media.player.IMediaPlayer;
import com.qz.flavor.activity.HomeTabActivity;
import com.qz.video.utils.ChannelFlags;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.qz.video.view.RatioImageView;
import com.qz.video.view.RatioKSYTextureView;
import com.rose.lily.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

public class PrivateCharGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final HomeTabActivity activity;
    private List<SoloEntity> entities;
    private OnItemClickListener itemClickListener;
    /**
     * Texture views of bound cards that have a video URL, keyed by adapter position; filled in
     * onBindViewHolder, trimmed in onViewRecycled and walked by pauseAll.
     */
    private HashMap<Integer, RatioKSYTextureView> playerViews = new HashMap<>();
    /**
     * Read by refreshVisibleItems to get the first and last visible positions in each span.
     */
    private StaggeredGridLayoutManager layoutManager;


    /**
     * The activity is cast to HomeTabActivity, so passing any other Activity throws
     * ClassCastException here.
     */
    public PrivateCharGridAdapter(Activity activity, StaggeredGridLayoutManager layout) {
        this.activity = (HomeTabActivity) activity;
        this.layoutManager = layout;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing until setEntities has been
        // called.
        return null == entities ? 0 : entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 makes onCreateViewHolder build the spacer holder, and type 1 makes it build the
        // chat card.
        if (1 == entities.get(position).getTypePinner()) {//1是固定高度的pinnedHeight

            return 0;
        }
        return 1;
    }

    /**
     * Only forgets the tracked views; it does not pause or reset the players themselves.
     */
    public void releasePlayers() {
        playerViews.clear();
    }

    /**
     * Pauses each tracked texture view and skips null values; the map itself is left unchanged.
     */
    public void pauseAll() {
        Set<Entry<Integer, RatioKSYTextureView>> entryset = playerViews.entrySet();
        for (Entry<Integer, RatioKSYTextureView> textureView : entryset) {
            if (null != textureView.getValue()) {
                textureView.getValue().pause();
            }
        }
    }

    public void refreshVisibleItems() {
        // Each array gets one slot per span, and each slot holds that span's last or first visible
        // adapter position.
        int[] lastPosition = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
        int[] firstPosition = layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]);
        int lastNum, firstNum;
        // With two spans the range runs from the smaller first position to the larger last one;
        // for example, firsts {4, 3} and lasts {7, 8} give 3 to 8. Any other span count falls back
        // to 0, which forces a full refresh below.
        if (layoutManager.getSpanCount() == 1) {
            lastNum = lastPosition[0];
            firstNum = firstPosition[0];
        } else if (layoutManager.getSpanCount() == 2) {
            lastNum = Math.max(lastPosition[0], lastPosition[1]);
            firstNum = Math.min(firstPosition[0], firstPosition[1]);
        } else {
            lastNum = firstNum = 0;
        }
        try {
            // When the first visible position is 0, everything is redrawn. Otherwise only the
            // visible range is redrawn, and only if some entry in it has a video URL.
            if (firstNum > 0) {
                boolean hasImage = false;
                // Scans max(last - first, 1) entries starting at first; with first 3 and last 8 it
                // checks positions 3 to 7 and then notifies 5 items from position 3.
                for (int i = firstNum; i < firstNum + Math.max(lastNum - firstNum, 1); i++) {
                    if (!TextUtils.isEmpty(entities.get(i).getImageUrl())) {
                        hasImage = true;
                    }
                }
                if (hasImage) {
                    notifyItemRangeChanged(firstNum, Math.max(lastNum - firstNum, 1));
                }
            } else {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the same effect as releasePlayers: the map is emptied and the players are left running
     * or paused as they were.
     */
    public void clearPlayers() {
        playerViews.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        SoloEntity item = entities.get(i);
        // Spacer rows have no views to fill and never get a tag, which is how the window callbacks
        // later tell them apart.
        if (1 == item.getTypePinner()) {
            return;
        }

        ChatViewHolder holder = ((ChatViewHolder) viewHolder);
        // onViewAttachedToWindow, onViewDetachedFromWindow and onViewRecycled read the position
        // stored here to look the entry up again.
        holder.itemView.setTag(i);

        // Position 1 gets a square media area (ratio 1) and every other card a 1.5 ratio. The
        // ratio is applied to the cover, the player and the thumbnail alike so that they line up.
        if (i == 1) {

            holder.noVideoThumb.setmRatio(1f);
            holder.player.setmRatio(1f);
            holder.thumb.setmRatio(1f);

        } else {

            holder.noVideoThumb.setmRatio(1.5f);
            holder.player.setmRatio(1.5f);
            holder.thumb.setmRatio(1.5f);
        }

        //item中的用户头像
        if (null != holder.userPhoto && null != holder.userPhoto.getContext()) {
            // Both flavors load the logo URL the same way and differ only in the fallback avatar
            // shown when loading fails.
            if (ChannelFlags.isAlternateFlavor()) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(holder.userPhoto.getContext())
                        .load(item.getLogoUrl())
                        .centerInside())
                        .error(R.mipmap.ys_default_profile))
                        .into(holder.userPhoto);
            } else {
                ((RequestBuilder) ((RequestBuilder) Glide.with(holder.userPhoto.getContext())
                        .load(item.getLogoUrl())
                        .centerInside())
                        .error(R.mipmap.zj_head_n_img))
                        .into(holder.userPhoto);
            }
        }

        //item中没视频时候封面图
        if (null != holder.noVideoThumb && null != holder.noVideoThumb.getContext()) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(holder.noVideoThumb.getContext())
                    .load(item.getLogoUrl())
                    .centerInside())
                    .error(ChannelFlags.isAlternateFlavor() ? R.mipmap.bg_item_list_ys : R.drawable.ic_round_error))
                    .into(holder.noVideoThumb);
        }

        holder.nicknameView.setText(item.getNickname());
        holder.locationView.setText(item.getLocation());

        holder.player.setTag(Integer.valueOf(i));


        // One listener serves the avatar, the no-video cover and the video frame, and hands the
        // bound entry to the registered listener if there is one.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(item);
                }
            }
        };
        holder.userPhoto.setOnClickListener(onClickListener);
        holder.noVideoThumb.setOnClickListener(onClickListener);
        holder.videoLayout.setOnClickListener(onClickListener);

        // Status 1 shows the free icon and status 3 the busy icon on both state views. Any other
        // status clears them with resource 0, so a reused card does not keep an old icon.
        if (item.getStatus() == 1) {
            holder.stateView.setImageResource(R.drawable.icon_private_state_free);
            holder.stateOtherView.setImageResource(R.drawable.icon_private_state_free);
        } else if (item.getStatus() == 3) {
            holder.stateView.setImageResource(R.drawable.icon_private_state_busy);
            holder.stateOtherView.setImageResource(R.drawable.icon_private_state_busy);
        } else {
            holder.stateView.setImageResource(0);
            holder.stateOtherView.setImageResource(0);
        }

        String url = item.getImageUrl(); // 获取播放的url
        holder.player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // 播放完成之后重新播放
                iMediaPlayer.start();
            }
        });
        holder.player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Once the player is prepared the still thumbnail is hidden, and the video is then
                // paused unless handleBackInTab returns true.
                holder.thumb.setVisibility(View.GONE);
                if (!activity.handleBackInTab()) {
                    iMediaPlayer.pause();
                }
            }
        });
        // The flag is cleared and the player reset first because the holder may still carry the
        // data source of the entry it showed before.
        item.setPlayer(false);
        holder.player.reset();

        // With a URL the card switches to the video frame, keeps the thumbnail visible until
        // preparation completes, and registers the player under this position.
        if (!TextUtils.isEmpty(url)) {
            holder.noVideoThumb.setVisibility(View.GONE);
            playerViews.put(i, holder.player);
            holder.thumb.setVisibility(View.VISIBLE);
            // The thumbnail uses the entry's logo URL as its picture, with the same flavor-based
            // error image as the cover.
            if (null != holder.thumb && null != holder.thumb.getContext()) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(holder.thumb.getContext())
                        .load(item.getLogoUrl())
                        .centerInside())
                        .error(ChannelFlags.isAlternateFlavor() ? R.mipmap.bg_item_list_ys : R.drawable.ic_round_error))
                        .into(holder.thumb);
            }
            holder.noVideoLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.VISIBLE);
            item.setPlayer(true);
            // Buffer limits of 2.0 and 15, mute flag 1 and scaling mode 2 are set before the data
            // source. Preparation then runs asynchronously, and start is called right after it.
            try {
                holder.player.runInForeground();
                holder.player.setBufferTimeMax(2.0f);
                holder.player.setBufferSize(15);
                holder.player.setPlayerMute(1);
                holder.player.setVideoScalingMode(2);
                holder.player.setDataSource(url);
                if (entities.get(i).isPlayer()) {

                    holder.player.prepareAsync();
                    holder.player.start();
                } else {
                    holder.player.pause();
                    holder.thumb.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Without a URL the card shows only the still cover, and its player is never added to
            // the map.
            holder.noVideoLayout.setVisibility(View.VISIBLE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.noVideoThumb.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type 0 comes from getItemViewType for pinner entries and gets the fixed-height
        // spacer layout.
        if (i == 0) {

            return new PinnedViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pinned_height, viewGroup, false));
        }
        return new ChatViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.private_chat_item, viewGroup, false));
    }




    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {

        super.onViewAttachedToWindow(viewHolder);

        // Untagged holders (the spacers) and entries without a video URL are skipped.
        if (viewHolder.itemView.getTag() == null || TextUtils.isEmpty(entities.get((Integer) viewHolder.itemView.getTag()).getImageUrl()))
            return;

        ChatViewHolder holder = ((ChatViewHolder) viewHolder);

        // Reattaching rebuilds the player from the entry's URL and starts it over, because
        // detaching only paused it.
        holder.player.reset();
        holder.player.runInForeground();
        holder.player.setBufferTimeMax(2.0f);
        holder.player.setBufferSize(15);
        holder.player.setPlayerMute(1);
        holder.player.setVideoScalingMode(2);
        try {
            holder.player.setDataSource(entities.get((Integer) viewHolder.itemView.getTag()).getImageUrl());
            holder.player.prepareAsync();
            holder.player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        // If the list has shrunk below the tagged position the entry is gone, so the method
        // returns before get would throw IndexOutOfBoundsException.
        if (viewHolder.itemView.getTag() != null && entities.size()<=(Integer) viewHolder.itemView.getTag()){
            return;
        }

        if (viewHolder.itemView.getTag() == null || TextUtils.isEmpty(entities.get((Integer) viewHolder.itemView.getTag()).getImageUrl()))
            return;

        ChatViewHolder holder = ((ChatViewHolder) viewHolder);

        // Pausing and showing the thumbnail again stops an off-screen card from playing and leaves
        // a still image in place until the card is prepared again.
        holder.player.pause();
        holder.thumb.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // This is the same guard against a shrunk list as in onViewDetachedFromWindow.
        if (viewHolder.itemView.getTag() != null && entities.size()<=(Integer) viewHolder.itemView.getTag()){
            return;
        }
        if (viewHolder.itemView.getTag() == null || TextUtils.isEmpty(entities.get((Integer) viewHolder.itemView.getTag()).getImageUrl()))
            return;

        ChatViewHolder holder = ((ChatViewHolder) viewHolder);
        // The Integer tag equals the map key, so this removes the entry recorded during binding.
        playerViews.remove(viewHolder.itemView.getTag());
        holder.player.pause();
    }

    public void setEntities(List<SoloEntity> entities) {
        // The list is kept by reference and no change is signalled here, so the grid only updates
        // after a notify call such as refreshVisibleItems.
        this.entities = entities;
    }

    public interface OnItemClickListener {
        void onItemClick(SoloEntity entity);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holds the fixed-height spacer layout; it has no bound data.
     */
    static class PinnedViewHolder extends RecyclerView.ViewHolder {

        PinnedViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * Looks up each card view once, when the holder is created, so binding does no view searches.
     */
    static class ChatViewHolder extends RecyclerView.ViewHolder {
        RatioKSYTextureView player;
        MyUserPhoto userPhoto;
        RatioImageView thumb, noVideoThumb;
        TextView nicknameView;
        TextView locationView;
        ImageView stateView;
        ImageView stateOtherView;
        FrameLayout noVideoLayout;
        FrameLayout videoLayout;

        ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.item_private_chat_player);
            thumb = itemView.findViewById(R.id.iv_video_thumb);
            userPhoto = itemView.findViewById(R.id.iv_user_photo);
            noVideoThumb = itemView.findViewById(R.id.iv_no_video);
            nicknameView = itemView.findViewById(R.id.item_private_chat_nickname);
            locationView = itemView.findViewById(R.id.item_private_chat_location);
            videoLayout = itemView.findViewById(R.id.fl_video_layout);
            stateView = itemView.findViewById(R.id.item_private_chat_state);
            stateOtherView = itemView.findViewById(R.id.item_private_chat_state_other);
            noVideoLayout = itemView.findViewById(R.id.fl_no_video_layout);
        }
    }


}
