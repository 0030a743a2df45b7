/*
 * Binds each recommended user from the list given to the constructor, which is held by reference
 * rather than copied. Each cell gets the avatar, the nickname, a live badge for living status 1,
 * and two taps. The follow button passes the entity to ItemActionListener.onFollowClick, and the
 * avatar passes it to onAttentionClick. Either listener may be null, and its tap then does
 * nothing.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;
import com.talteren.network.bean.AttentionEntity;

import java.util.List;

import lib.base.core.callback.ItemActionListener;

/**
 * The grid of recommended users in the attention header: avatar, name, a live badge while the
 * user is live, and a follow button. A tap on the avatar goes to the item listener.
 */
public class AttentionListItem extends BaseAdapter {

    /** An avatar (the user) was tapped. */
    public interface AttentionItemListener {
        void onAttentionClick(AttentionEntity entity);
    }

    private final Context context;
    private final List<AttentionEntity> attentions;
    private final ItemActionListener followListener;
    private final AttentionItemListener itemListener;

    public AttentionListItem(Context context, List<AttentionEntity> attentions, ItemActionListener followListener, AttentionItemListener itemListener) {
        this.context = context;
        this.attentions = attentions;
        this.followListener = followListener;
        this.itemListener = itemListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return attentions == null ? 0 : attentions.size();
    }

    @Override
    public AttentionEntity getItem(int position) {
        return attentions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell gets new listeners on each bind, so its taps refer to the entity it now
        // shows.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_recommend_footheels, parent, false);
        AttentionEntity attention = getItem(position);
        ImageView photo = view.findViewById(R.id.recommend_photo);
        TextView name = view.findViewById(R.id.recommend_name);
        View livingFlag = view.findViewById(R.id.icon_living_flag);
        UserDisplayHelper.loadAvatarDefault(context, attention.getLogourl(), photo);
        name.setText(attention.getNickname());
        AttentionEntity.LivingEntity living = attention.getLiving();
        // Hidden when there is no living data or its status is anything but 1.
        livingFlag.setVisibility(living != null && living.getStatus() == 1 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.recommend_attention).setOnClickListener(v -> {
            if (followListener != null) followListener.onFollowClick(attention);
        });
        photo.setOnClickListener(v -> {
            if (itemListener != null) itemListener.onAttentionClick(attention);
        });
        return view;
    }
}
