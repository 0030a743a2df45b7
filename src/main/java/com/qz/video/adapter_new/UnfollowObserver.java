/*
 * Handles the result of an unfollow request on the main thread. When the server returns true, it
 * sets is_followed to 0 and deselects the follow button, so the next tap sends a follow request. A
 * server failure shows the returned message, and other errors are ignored silently.
 */
package com.qz.video.adapter_new;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.network.response.FollowFriendEntity;
import com.qz.video.bean.guard.GuardListEntityArray.GuardEntity;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

class UnfollowObserver extends ResponseObserver<FollowFriendEntity, Object> {
    final GuardItemHolder holder;
    final GuardEntity entity;

    UnfollowObserver(GuardItemHolder holder, GuardEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onSuccess(FollowFriendEntity response) {
        if (response == null) {
            return;
        }
        // A false result leaves the entity and the button unchanged.
        if (response.getData()) {
            entity.setIs_followed(0);
            holder.followButton.setSelected(false);
            ToastUtils.showRes(holder.adapter.context, R.string.msg_unfollow_success);
        }
    }

    @Override
    public void onFail(@Nullable FailResponse<Object> failResponse) {
        // A null failure response is ignored without a toast.
        if (failResponse == null) {
            return;
        }
        ToastUtils.show(holder.adapter.context, failResponse.getMessage());
    }

    @Override
    public void onOtherError(@NonNull Throwable e) {
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
