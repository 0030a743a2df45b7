/*
 * Lists recommended users, each with an avatar, a nickname, a follow button and a live badge, and
 * sends follow taps and avatar taps to two separate callbacks. The context is captured when a
 * holder is inflated and reused during binding. An alternate app flavor swaps which badge view is
 * used and restyles the card background, the follow button and the name color.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talteren.network.bean.AttentionEntity;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.rose.lily.R;

import lib.base.core.callback.ItemActionListener;

import java.util.List;

public class RecommendAttentionFootheelsAdapter extends RecyclerView.Adapter<RecommendAttentionFootheelsAdapter.ViewHolder> {
    private Context context;
    private List<AttentionEntity> attentions;
    /**
     * Receives each follow-button tap together with the bound entry.
     */
    private ItemActionListener clickListener;
    /**
     * Optional; avatar taps are ignored while it is null.
     */
    private AttentionListItem.AttentionItemListener photoClickListener;

    public RecommendAttentionFootheelsAdapter(List<AttentionEntity> attentions, ItemActionListener clickListener, AttentionListItem.AttentionItemListener photoClickListener) {
        this.attentions = attentions;
        this.clickListener = clickListener;
        this.photoClickListener = photoClickListener;
    }

    @Override
    public int getItemCount() {
        return attentions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final AttentionEntity attention = attentions.get(position);
        UserDisplayHelper.loadAvatarDefault(context, attention.getLogourl(), viewHolder.photo);
        viewHolder.nameView.setText(attention.getNickname());
        // The badge appears only when the living object exists, its status is 1 and its permission
        // is 7 or 0; a missing living object counts as not live.
        if (null != attention.getLiving() && attention.getLiving().getStatus() == 1 && (attention.getLiving().getPermission() == 7 || attention.getLiving().getPermission() == 0)) {
            // Each flavor has its own badge view and image resource, and only that flavor's view
            // is made visible.
            if (ChannelFlags.isAlternateFlavor()) {
                viewHolder.livingFlagYs.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.ic_attention_living).into(viewHolder.livingFlagYs);
            } else {
                viewHolder.livingFlag.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_recommend_living).into(viewHolder.livingFlag);
            }

        } else {
            // Both badge views are hidden so a reused holder does not keep the badge of an earlier
            // user.
            viewHolder.livingFlag.setVisibility(View.GONE);
            viewHolder.livingFlagYs.setVisibility(View.GONE);
        }
        // Listeners are attached again on each bind so a tap reports the entry shown now, not the
        // one a reused holder had before.
        viewHolder.attentionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clickListener.onFollowClick(attention);
            }
        });
        viewHolder.photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (null != photoClickListener) {
                    photoClickListener.onAttentionClick(attention);
                }
            }
        });
        // Only the alternate flavor is restyled here; the default look comes from the layout
        // itself.
        if (ChannelFlags.isAlternateFlavor()) {
            viewHolder.parentLayout.setBackgroundResource(R.drawable.shape_white_5dp_bg);
            viewHolder.attentionButton.setBackgroundResource(R.drawable.btn_attention_green_ys);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_3));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context stored here is used by onBindViewHolder, which RecyclerView calls only after
        // at least one holder has been created.
        context = viewGroup.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recommend_footheels, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * Resolves the card views once per inflated layout.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView photo;
        AppCompatTextView nameView;
        AppCompatTextView attentionButton;
        AppCompatImageView livingFlag;
        AppCompatImageView livingFlagYs;
        LinearLayout parentLayout;

        public ViewHolder(View view) {
            super(view);
            parentLayout = (LinearLayout) view.findViewById(R.id.ll_recommend_parent);
            attentionButton = (AppCompatTextView) view.findViewById(R.id.recommend_attention);
            photo = (CircleImageView) view.findViewById(R.id.recommend_photo);
            nameView = (AppCompatTextView) view.findViewById(R.id.recommend_name);
            livingFlag = (AppCompatImageView) view.findViewById(R.id.icon_living_flag);
            livingFlagYs = (AppCompatImageView) view.findViewById(R.id.icon_living_flag_ys);
        }
    }


}
