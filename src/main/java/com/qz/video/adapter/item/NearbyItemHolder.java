/*
 * Shows one nearby anchor as a picture card. bindViews caches four views and switches the card to
 * its no-video layout once. bindData prefers the fields of the nested solo entity and falls back
 * to the outer entity only for the picture and the name. bindViews must run before bindData.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qz.video.adapter.ItemFactory;
import com.rose.lily.R;
import com.talteren.network.bean.OneToOneEntity;
import com.talteren.network.bean.SoloEntity;

/**
 * A card of the nearby one-to-one list: the anchor's picture, name, place and whether the
 * anchor is free (status 1) or busy (status 3) for a call. The list handles taps.
 */
public class NearbyItemHolder implements ItemFactory.AdapterItem<OneToOneEntity> {
    private final Context context;
    private ImageView photo;
    private TextView nickname;
    private TextView location;
    private ImageView state;

    public NearbyItemHolder(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.private_chat_item;
    }

    @Override
    public void bindViews(View root) {
        photo = root.findViewById(R.id.iv_no_video);
        nickname = root.findViewById(R.id.item_private_chat_nickname);
        location = root.findViewById(R.id.item_private_chat_location);
        state = root.findViewById(R.id.item_private_chat_state);
        // Set once per holder and not changed in bindData, so every bind shows the picture layout
        // and never the video frame.
        root.findViewById(R.id.fl_video_layout).setVisibility(View.GONE);
        root.findViewById(R.id.fl_no_video_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(OneToOneEntity entity, int position) {
        SoloEntity solo = entity.getSoloEntity();
        // The fallback applies only when the solo value is null. An empty string from the solo
        // entity is used as it is.
        String picture = solo.getLogoUrl() != null ? solo.getLogoUrl() : entity.getLogourl();
        // The error drawable replaces the picture when the load fails.
        Glide.with(context).load(picture).error(R.drawable.ic_round_error).into(photo);
        nickname.setText(solo.getNickname() != null ? solo.getNickname() : entity.getNickname());
        // No fallback here. The location comes only from the solo entity.
        location.setText(solo.getLocation());
        // Any other status, such as 2, leaves the icon unchanged, so a reused card keeps the icon
        // from its earlier bind.
        if (solo.getStatus() == 1) {
            state.setImageResource(R.drawable.icon_private_state_free);
        } else if (solo.getStatus() == 3) {
            state.setImageResource(R.drawable.icon_private_state_busy);
        }
    }
}
