/*
 * Shows a list of local media entries in a RecyclerView, each row holding a cover image loaded by
 * Glide from the entry's path and a duration label. The list passed to the constructor is read
 * directly for the count and for binding. A click listener set through setOnMediaClickListener is
 * attached to each row as that row is bound, so rows bound before the listener is set get no click
 * handler until they are bound again.
 */
package com.qz.video.adapter_new;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qz.video.bean.SDCardMedia;
import com.rose.lily.R;

import java.util.List;

public class SDCardMediaAdapter extends RecyclerView.Adapter<SDCardMediaAdapter.LocalVideoViewHolder> {

    /**
     * Held by reference as passed, not copied; a null list gives zero items rather than an error.
     */
    private List<SDCardMedia> mediaList;
    private OnMediaClickListener listener;

    public SDCardMediaAdapter(List<SDCardMedia> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public int getItemCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LocalVideoViewHolder holder, int position) {
        SDCardMedia media = mediaList.get(position);
        Glide.with(holder.coverImage.getContext())
                .load(media.mediaPath)
                .into(holder.coverImage);
        // mediaType 1 shows the label with videoDuration as its text; mediaType 2 hides the label.
        if (media.mediaType == 1) {
            holder.durationText.setVisibility(View.VISIBLE);
            holder.durationText.setText(media.videoDuration);
        } else if (media.mediaType == 2) {
            holder.durationText.setVisibility(View.GONE);
        }
        // The anonymous listener captures this row's media, so a click reports the entry that was
        // bound at this position.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMediaClick(media);
                }
            });
        }
    }

    @NonNull
    @Override
    public LocalVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_video_adapter, parent, false);
        return new LocalVideoViewHolder(view);
    }

    public void setOnMediaClickListener(OnMediaClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the duration label and cover image, looked up once per inflated
     * item_local_video_adapter row.
     */
    public static class LocalVideoViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView durationText;
        public AppCompatImageView coverImage;

        public LocalVideoViewHolder(@NonNull View view) {
            super(view);
            durationText = view.findViewById(R.id.item_local_video_adapter_duration);
            coverImage = view.findViewById(R.id.item_local_video_adapter_cover);
        }
    }

    public interface OnMediaClickListener {
        void onMediaClick(SDCardMedia media);
    }
}
