/*
 * Delete-button handler that forwards the row's type, account name and bound position to the
 * holder's manager request.
 */
package com.qz.video.adapter_new;

import android.view.View;

import com.qz.video.bean.guard.GuardListEntityArray.GuardEntity;

class DeleteClickListener implements View.OnClickListener {
    final GuardItemHolder holder;
    final GuardEntity entity;
    final int position;

    DeleteClickListener(GuardItemHolder holder, GuardEntity entity, int position) {
        this.holder = holder;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // isManager is passed as true, so toggleManager always takes the setManagerStatus(name,
        // false) branch for this button.
        holder.toggleManager(entity.getType(), true, entity.getName(), position);
    }
}
