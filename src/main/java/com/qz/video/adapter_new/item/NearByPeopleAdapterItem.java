/*
 * Binds a nearby user entry to a row showing an avatar, the nickname, a gender icon and a line
 * combining location and distance. Tapping the row opens UserCenterActivity for that user, and
 * tapping the chat icon starts a chat; both actions are keyed by getName. initHolder creates the
 * viewHolder field that bindData then uses, so initHolder must run first.
 */
package com.qz.video.adapter_new.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talteren.network.bean.UserEntity;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.utils.DistanceFormatter2;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;

import common.module.base.chat.ChatLauncher;

public class NearByPeopleAdapterItem implements ItemViewDelegate<UserEntity> {

    private Context context;
    NearByPeopleAdapterItem.ViewHolder viewHolder;

    public NearByPeopleAdapterItem(Context context) {
        this.context = context;
    }

    @Override
    public void initHolder(CommonBaseRVHolder<UserEntity> holder) {
        viewHolder = new NearByPeopleAdapterItem.ViewHolder(holder.itemView);
    }

    @Override
    public void bindData(CommonBaseRVHolder<UserEntity> holder, UserEntity userEntity, int position) {
        // A null entry hides the row; the next non-null bind shows it again.
        if (userEntity == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        GlideImageLoader.instance.loadUrlFit(viewHolder.iv_thumb, userEntity.getLogourl());
        viewHolder.tvNick.setText(userEntity.getNickname());

        // Both listeners are replaced on every bind and capture the bound entry, so a recycled row
        // acts on the user it now shows.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserCenterActivity.class);
                // getName, not the nickname, is passed under the extra_user_id key.
                intent.putExtra("extra_user_id", userEntity.getName());
                context.startActivity(intent);
            }
        });
        viewHolder.ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatLauncher.startChat(context, userEntity.getName());
            }
        });

        // Location and formatted distance are joined with no separator, so any spacing must come
        // from one of the two strings.
        viewHolder.tvDistance.setText(userEntity.getLocation() + DistanceFormatter2.formatDistance(context, userEntity.getDistance()));
        UserDisplayHelper.setGenderIcon(viewHolder.tvGender, userEntity.getGender());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_nearyby_people_layout;
    }

    static class ViewHolder {

        @BindView(R.id.iv_user_photo)
        ImageView iv_thumb;

        @BindView(R.id.tv_user_nickname)
        AppCompatTextView tvNick;

        @BindView(R.id.tv_gender)
        AppCompatTextView tvGender;

        @BindView(R.id.tv_user_distance)
        AppCompatTextView tvDistance;

        @BindView(R.id.iv_private_chat)
        AppCompatImageView ivChat;

        @BindView(R.id.people_layout)
        RelativeLayout itemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
