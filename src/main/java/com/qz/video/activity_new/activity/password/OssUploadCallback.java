/*
 * Receives the result of an avatar upload started by NewUserInfoSecondActivity and carries on to
 * loading the user's info. On success it reads a filename from the server's callback body. It then
 * asks LotusApi for that file's URL, and AvatarSaveObserver handles the reply. A missing filename
 * or an upload error goes straight to loadUserInfo with an empty avatar.
 */
package com.qz.video.activity_new.activity.password;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.qz.video.oss.OssUploadResult;
import com.qz.video.oss.OssUploader;
import com.brivatix.common.util.JsonUtils;
import app.chat.service.LotusApi;

import java.io.File;

/**
 * The fields are package-private so AvatarSaveObserver can reach the activity, the user name and
 * the file.
 */
class OssUploadCallback implements OssUploader.UploadCallback {
    final NewUserInfoSecondActivity activity;
    final String userName;
    final File avatarFile;

    OssUploadCallback(NewUserInfoSecondActivity activity, String userName, File avatarFile) {
        this.activity = activity;
        this.userName = userName;
        this.avatarFile = avatarFile;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(PutObjectResult putObjectResult) {
        // The filename comes from the server callback body. If the activity is closing, the flow
        // stops here; if the filename is empty, user info loads with an empty avatar URL.
        OssUploadResult result = JsonUtils.fromJson(putObjectResult.getServerCallbackReturnBody(), OssUploadResult.class);
        if (activity.isFinishing())
            return;
        if (null == result || TextUtils.isEmpty(result.getFilename())) {
            activity.loadUserInfo(userName, "", "RegisterByAuth");
            return;
        }
        LotusApi.getFileUrl(result.getFilename())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AvatarSaveObserver(this));
    }

    @Override
    public void onError() {
        activity.loadUserInfo(userName, "", "RegisterByAuth");
    }


    @Override
    public void onFinish() {

    }
}
