/*
 * Binds a list of short-video summaries into grid or list cells, each showing a cover thumbnail,
 * the author nickname, a like count and a paid-content flag. The caller hands in the list with
 * setBeans and a click callback with setOnItemClickListener. RecyclerView then calls
 * onCreateViewHolder to inflate a cell and onBindViewHolder to fill it. Each tap on a cell is
 * forwarded to the listener as the bound position.
 */
package com.qz.video.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talteren.network.bean.ShortVideoListBean;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.utils.ChannelFlags;
import com.rose.lily.R;

import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and read on every bind; setBeans replaces it without notifying the
     * adapter.
     */
    List<ShortVideoListBean> beans;
    OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setBeans is called.
        return beans == null ? 0 : beans.size();
    }

    public void setBeans(List<ShortVideoListBean> beans) {
        this.beans = beans;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The click handler is attached before the null check below, so a cell whose bean is null
        // still reports its position when tapped.
        holder.itemView.setOnClickListener(v -> {
            handleItemClick(position, v);
        });
        // The cast holds because onCreateViewHolder only ever creates ShortVideoHolder.
        ShortVideoHolder h = (ShortVideoHolder) holder;
        ShortVideoListBean bean = beans.get(position);
        if(bean == null) return;
        // The flag is shown only when the permission value equals 2; any other value hides it,
        // which also clears it on a recycled cell.
        h.payFlagView.setVisibility(bean.getPermission() == 2 ? View.VISIBLE : View.GONE);
        // With an empty thumbnail URL the image view is left as it is, so a recycled cell keeps
        // its previous picture.
        if(!TextUtils.isEmpty(bean.getThumb())) {
            // The secondary channel loads a rounded image with radius 10 and a different
            // placeholder; other channels use a plain Glide load.
            if (ChannelFlags.isSecondaryChannel())
                GlideImageLoader.instance.loadRoundedUrlSized(h.imageView,10,
                        bean.getThumb(),R.mipmap.bg_item_list_ys);
            else Glide.with(h.imageView.getContext())
                    .load(bean.getThumb())
                    .placeholder(R.mipmap.zj_head_n_img)
                    .into(h.imageView);
        }
        h.nameView.setText(bean.getNickname());
        // Concatenating with an empty string turns the int into text, so setText does not take the
        // number as a string resource id.
        h.praiseView.setText("" + bean.getLikeCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShortVideoHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.short_video_item, parent, false)
        );
    }

    /**
     * The clicked view is not used; only the position reaches the listener, and a missing listener
     * makes the tap do nothing.
     */
    private void handleItemClick(int pos, View v) {
        if(listener != null) listener.onItemClick(pos);
    }


    private static class ShortVideoHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameView;
        TextView praiseView;
        AppCompatImageView payFlagView;

        public ShortVideoHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.image);
            this.nameView = itemView.findViewById(R.id.name);
            this.praiseView = itemView.findViewById(R.id.praise);
            this.payFlagView = itemView.findViewById(R.id.pay_flag);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
