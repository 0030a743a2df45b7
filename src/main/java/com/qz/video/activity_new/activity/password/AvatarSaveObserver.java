/*
 * Handles the reply to the file-URL request made after an avatar upload. A success shows a toast,
 * a failure response shows its message, and any other error shows a generic upload error. onFinish
 * then hands off to the activity's loadUserInfo. The activity, user name and avatar file all come
 * from the OssUploadCallback that created it.
 */
package com.qz.video.activity_new.activity.password;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

class AvatarSaveObserver extends ResponseObserver<Object, Object> {
    final OssUploadCallback callback;

    AvatarSaveObserver(OssUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        if (callback.activity.isFinishing() || null == o) return;
        ToastUtils.showToastText(callback.activity.mContext, callback.activity.getString(R.string.post_header_success));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (callback.activity.isFinishing()) return;
        // The local avatar file's absolute path is passed as the avatar, not the fetched URL.
        callback.activity.loadUserInfo(callback.userName, callback.avatarFile.getAbsolutePath(), "RegisterByAuth");
    }

    @Override
    public void onFail(@Nullable FailResponse<Object> error) {
        if (null == error) return;
        ToastUtils.showToastText(callback.activity.mContext, error.getMessage());
    }

    @Override
    public void onOtherError(@NonNull Throwable e) {
        ToastUtils.showToastText(callback.activity.mContext, callback.activity.getString(R.string.upload_error));
    }
}
