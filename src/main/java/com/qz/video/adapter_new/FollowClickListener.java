/*
 * Passes the follow button's selected state to toggleFollow: selected sends an unfollow request,
 * unselected sends a follow request.
 */
package com.qz.video.adapter_new;

import android.view.View;

import com.qz.video.bean.guard.GuardListEntityArray.GuardEntity;

class FollowClickListener implements View.OnClickListener {
    final GuardItemHolder holder;
    final GuardEntity entity;

    FollowClickListener(GuardItemHolder holder, GuardEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        holder.toggleFollow(entity, this.holder.followButton.isSelected());
    }
}
