/*
 * Handles the result of a follow request on the main thread. When the server returns true, it sets
 * is_followed to 1 and selects the holder's follow button, so the next tap sends an unfollow
 * request. A server failure shows the returned message, and any other error shows a generic
 * failure string.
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

// 订阅
class FollowObserver extends ResponseObserver<FollowFriendEntity, Object> {
    final GuardItemHolder holder;
    final GuardEntity entity;

    FollowObserver(GuardItemHolder holder, GuardEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onSuccess(FollowFriendEntity response) {
        if (response == null) {
            return;
        }
        // A false result leaves the entity and the button unchanged and shows no toast.
        if (response.getData()) {
            entity.setIs_followed(1);
            holder.followButton.setSelected(true);
            ToastUtils.showRes(holder.adapter.context, R.string.msg_follow_success);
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
        ToastUtils.showRes(holder.adapter.context, R.string.msg_follow_failed);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
