/*
 * Forwards the row's type, current is_manager flag, account name and bound position to
 * toggleManager, which calls setManagerStatus for current managers and setSuperManager otherwise.
 */
package com.qz.video.adapter_new;

import android.view.View;

import com.qz.video.bean.guard.GuardListEntityArray.GuardEntity;

/**
 * @描述：设置/解除管理员
 */
class ManagerClickListener implements View.OnClickListener {
    final GuardItemHolder holder;
    final GuardEntity entity;
    final int position;

    ManagerClickListener(GuardItemHolder holder, GuardEntity entity,
                         int position) {
        this.holder = holder;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.toggleManager(entity.getType(), entity.isIs_manager(), entity.getName(), position);
    }
}
