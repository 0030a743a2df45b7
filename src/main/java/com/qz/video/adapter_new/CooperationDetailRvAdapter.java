/*
 * Shows a cooperation page as one mixed list. The list holds a CooperationEntity header,
 * VideoEntity rows and LiveNoticeEntity rows. getItemViewType picks the layout from each object's
 * runtime class, and onBindViewHolder dispatches on the class again to the matching bind method.
 * Every tap checks the listener for null at tap time, so setOnItemClickListener may come before or
 * after binding. An object of any other class gets the video layout but no binding.
 */
package com.qz.video.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.CooperationEntity;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.bean.video.VideoEntity;
import com.rose.lily.R;
import com.talteren.network.bean.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a cooperation: its entry (description and hosts) first, then its videos and live
 * notices. Taps are handed to the {@link OnItemClickListener}; the adapter itself opens nothing.
 */
public class CooperationDetailRvAdapter extends RecyclerView.Adapter<CooperationDetailRvAdapter.Holder> {

    /**
     * The view types double as layout choices in onCreateViewHolder.
     */
    private static final int TYPE_COOPERATION = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_NOTICE = 2;

    public interface OnItemClickListener {
        void onUserClick(String uid);

        void onTagClick(String tag);

        void onVideoClick(VideoEntity videoEntity);

        void onNoticeClick(LiveNoticeEntity liveNoticeEntity);

        void onSubscribeClick(LiveNoticeEntity liveNoticeEntity);

        void onDeleteClick(LiveNoticeEntity liveNoticeEntity);
    }

    private final Context context;
    /**
     * Owned by the adapter; setItems replaces its contents instead of keeping the caller's list.
     */
    private final List<Object> items = new ArrayList<>();
    private OnItemClickListener listener;

    public CooperationDetailRvAdapter(Context context) {
        this.context = context;
    }

    /** Shows a copy of the given rows. */
    public void setItems(List<Object> items) {
        // Clearing first means a null argument leaves an empty list rather than the old rows.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // The whole list is redrawn, since rows can change type.
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself rather than a copy.
     */
    public List<Object> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The CooperationEntity check comes first; anything that is not a LiveNoticeEntity falls
        // to TYPE_VIDEO.
        Object item = items.get(position);
        if (item instanceof CooperationEntity) {
            return TYPE_COOPERATION;
        }
        return item instanceof LiveNoticeEntity ? TYPE_NOTICE : TYPE_VIDEO;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to one layout: cooperation to item_cooperation, notice to
        // item_live_notice_awesome2, and everything else to item_video_common.
        int layout = viewType == TYPE_COOPERATION ? R.layout.item_cooperation
                : viewType == TYPE_NOTICE ? R.layout.item_live_notice_awesome2 : R.layout.item_video_common;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The class is checked again here rather than trusting the view type, so each cast matches
        // its object.
        Object item = items.get(position);
        if (item instanceof CooperationEntity) {
            bindCooperation(holder.itemView, (CooperationEntity) item);
        } else if (item instanceof LiveNoticeEntity) {
            bindNotice(holder.itemView, (LiveNoticeEntity) item);
        } else if (item instanceof VideoEntity) {
            bindVideo(holder.itemView, (VideoEntity) item);
        }
    }

    private void bindCooperation(View view, CooperationEntity entity) {
        loadImage(view.findViewById(R.id.cooperation_thumb_iv), entity.getThumb());
        ((TextView) view.findViewById(R.id.title_tv)).setText(entity.getTitle());
        // The phone-call block of the cooperation layout is always hidden.
        view.findViewById(R.id.call_phone_rl).setVisibility(View.GONE);
        // Parallel arrays give two host slots, where index i pairs a photo view with a name view.
        int[] photos = {R.id.my_user_photo, R.id.my_user_photo_1};
        int[] names = {R.id.user_name_tv, R.id.user_name_tv_1};
        List<UserEntity> users = entity.getUsers();
        for (int i = 0; i < photos.length; i++) {
            MyUserPhoto photo = view.findViewById(photos[i]);
            TextView name = view.findViewById(names[i]);
            // A null user list or a short one hides the spare slots. For example, one host fills
            // slot 0 and hides both views of slot 1, and extra hosts past two are not shown.
            if (users == null || i >= users.size()) {
                photo.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
                continue;
            }
            // Captured as a final local so each slot's click reports its own user.
            final UserEntity user = users.get(i);
            photo.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            loadImage(photo, user.getLogourl());
            photo.setIsVip(user.getVip());
            name.setText(user.getNickname());
            // The id handed to onUserClick is the user's name field.
            photo.setOnClickListener(v -> {
                if (listener != null) listener.onUserClick(user.getName());
            });
        }
    }

    /**
     * Binds a video row: the author avatar and name, thumbnail, title, counts and live mark. A tap
     * on the avatar reports the user, and a tap anywhere else on the row reports the video.
     */
    private void bindVideo(View view, final VideoEntity entity) {
        MyUserPhoto photo = view.findViewById(R.id.video_my_user_photo);
        loadImage(photo, entity.getLogourl());
        photo.setIsVip(entity.getVip());
        photo.setOnClickListener(v -> {
            if (listener != null) listener.onUserClick(entity.getName());
        });
        ((TextView) view.findViewById(R.id.user_name_tv)).setText(entity.getNickname());
        ((TextView) view.findViewById(R.id.its_location_tv)).setText(entity.getLocation());
        loadImage(view.findViewById(R.id.video_img), entity.getThumb());
        ((TextView) view.findViewById(R.id.video_title_tv)).setText(entity.getTitle());
        ((TextView) view.findViewById(R.id.its_watch_count_tv)).setText(String.valueOf(entity.getWatch_count()));
        ((TextView) view.findViewById(R.id.its_comment_count_tv)).setText(String.valueOf(entity.getComment_count()));
        ((TextView) view.findViewById(R.id.its_like_count_tv)).setText(String.valueOf(entity.getLike_count()));
        // Only living == 1 shows the live mark.
        view.findViewById(R.id.living_mark_iv).setVisibility(entity.getLiving() == 1 ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onVideoClick(entity);
        });
    }

    /**
     * Binds a live-notice row with its thumbnail, counts, start time, author, and one action
     * button whose meaning depends on ownership.
     */
    private void bindNotice(View view, final LiveNoticeEntity notice) {
        loadImage(view.findViewById(R.id.live_notice_thumb_iv), notice.getThumb());
        ((TextView) view.findViewById(R.id.live_notice_title_tv)).setText(notice.getTitle());
        ((TextView) view.findViewById(R.id.live_notice_subscribe_tv)).setText(String.valueOf(notice.getSubscribe_count()));
        ((TextView) view.findViewById(R.id.live_notice_countdown_tv)).setText(notice.getLive_start_time());
        ((TextView) view.findViewById(R.id.nickname_tv)).setText(notice.getNickname());
        MyUserPhoto photo = view.findViewById(R.id.my_user_photo);
        loadImage(photo, notice.getLogourl());
        photo.setIsVip(notice.getVip());
        photo.setOnClickListener(v -> {
            if (listener != null) listener.onUserClick(notice.getName());
        });
        // The start button is always hidden in this list.
        view.findViewById(R.id.live_notice_start_btn).setVisibility(View.GONE);
        // Own notices can be deleted; other users' notices can be subscribed to.
        AppCompatCheckedTextView action = view.findViewById(R.id.live_notice_delete_btn);
        // Ownership needs a logged-in user whose name equals the notice's non-null name. With no
        // logged-in user, every notice takes the subscribe branch.
        boolean own = YZBApplication.getUserInfo() != null
                && notice.getName() != null && notice.getName().equals(YZBApplication.getUserInfo().getName());
        if (own) {
            // Reset to unchecked, because a recycled view may still carry the subscribed state.
            action.setChecked(false);
            action.setText(R.string.delete);
            action.setOnClickListener(v -> {
                if (listener != null) listener.onDeleteClick(notice);
            });
        } else {
            // A subscribe value of 1 checks the button and shows "subscribed"; any other value
            // shows "subscribe".
            action.setChecked(notice.getSubscribe() == 1);
            action.setText(notice.getSubscribe() == 1 ? R.string.subscribed : R.string.subscribe);
            action.setOnClickListener(v -> {
                if (listener != null) listener.onSubscribeClick(notice);
            });
        }
        // A tap on the row outside the avatar and action button reports the notice itself.
        view.setOnClickListener(v -> {
            if (listener != null) listener.onNoticeClick(notice);
        });
    }

    /**
     * All images in this adapter load through Glide with the adapter's context.
     */
    private void loadImage(ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * A plain holder; views are looked up with findViewById on every bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
