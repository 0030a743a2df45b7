/*
 * Opens the tapped user's center by account name, but only outside manager mode; in manager mode a
 * tap on the avatar does nothing.
 */
package com.qz.video.adapter_new;

import android.view.View;

import com.qz.video.bean.guard.GuardListEntityArray.GuardEntity;
import com.qz.video.utils.UserDisplayHelper;

class AvatarClickListener implements View.OnClickListener {
    final GuardItemHolder holder;
    final GuardEntity entity;

    AvatarClickListener(GuardItemHolder holder, GuardEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        if (!holder.adapter.managerMode) {
            UserDisplayHelper.openUserCenter(holder.adapter.context, entity.getName());
        }
    }
}
