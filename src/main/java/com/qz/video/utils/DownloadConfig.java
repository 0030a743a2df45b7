package com.qz.video.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qz.video.activity_new.UpdateAppActivity;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.UpdateInfoEntity;

import java.io.File;

import app.chat.invite.AppPreferences;

/**
 * The app's own download: where the downloaded APK is kept, the version check of the settings
 * screen (through {@link UpdateManager}), and the download guide that offers the full app when
 * the server named one ("homeGuideUrl").
 */
public class DownloadConfig {

    public interface UpdateCallback {
        /** The check's answer, or null when it failed. */
        void onUpdateInfo(UpdateInfoEntity updateInfo);
    }

    public static final String apkPath = FileConstants.dir + File.separator + "update.apk";

    private static final DownloadConfig INSTANCE = new DownloadConfig();

    public static DownloadConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the last version check found a newer version. */
    public boolean hasNewVersion() {
        UpdateInfoEntity info = UpdateManager.getInstance().getUpdateInfo();
        return info != null && info.getUpdate();
    }

    public void checkUpdate(UpdateCallback callback, UpdateManager.OnDialogActionListener actionListener) {
        UpdateManager.getInstance().checkUpdate(new UpdateManager.OnCheckListener() {
            @Override
            public void onCheckError() {
                if (callback != null) callback.onUpdateInfo(null);
            }

            @Override
            public void onCheckResult(UpdateInfoEntity updateInfoEntity) {
                if (callback != null) callback.onUpdateInfo(updateInfoEntity);
            }
        }, actionListener);
    }

    /** Opens the download guide when the server named a download. */
    public void showGuide() {
        Context context = YZBApplication.getInstance();
        if (TextUtils.isEmpty(AppPreferences.getInstance(context).getString("homeGuideUrl"))) return;
        Intent intent = new Intent(context, UpdateAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
