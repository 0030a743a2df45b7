/*
 * Runs the update check and its dialog from one shared instance. checkUpdate sends this build's
 * version code, stores the answer in updateInfo and tells the check listener. Only when the answer
 * flags an update does it open the dialog on the tracked front activity. The instance keeps at
 * most one pending request and one dialog: a new check disposes the old request, and a new dialog
 * closes the old one. Button and cancel events reach the action listener through report.
 */
package com.qz.video.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import com.qz.video.app.YZBApplication;
import com.qz.video.bean.UpdateInfoEntity;
import com.rose.lily.R;

import app.chat.service.LotusApi;
import io.reactivex.disposables.Disposable;

/**
 * Asks the server whether a newer version exists (by this build's version code) and, when one
 * does, offers it in a dialog over the activity in front. The dialog's outcome is reported as an
 * action: {@link #ACTION_CONFIRM} (the download page is opened), {@link #ACTION_IGNORE} or
 * {@link #ACTION_DISMISS}. A forced update can only be confirmed.
 */
public class UpdateManager {

    public static final int ACTION_CONFIRM = 4;
    public static final int ACTION_IGNORE = 5;
    public static final int ACTION_DISMISS = 6;

    public interface OnCheckListener {
        void onCheckError();

        void onCheckResult(UpdateInfoEntity updateInfoEntity);
    }

    public interface OnDialogActionListener {
        void onAction(int updateType);
    }

    private static final UpdateManager INSTANCE = new UpdateManager();

    private UpdateInfoEntity updateInfo;
    private Disposable checking;
    private AlertDialog dialog;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** The answer of the last check, or null before one arrived. */
    public UpdateInfoEntity getUpdateInfo() {
        return updateInfo;
    }

    public boolean isForceUpdate() {
        // This is false before any answer; the force flag counts only when the update flag is also
        // set.
        return updateInfo != null && updateInfo.getUpdate() && updateInfo.getForceUpdate();
    }

    public void checkUpdate(OnCheckListener checkListener, OnDialogActionListener actionListener) {
        // Disposing the earlier request stops its late answer from overwriting updateInfo or
        // opening a second dialog.
        if (checking != null) checking.dispose();
        checking = LotusApi.checkUpdate(String.valueOf(versionCode(YZBApplication.getInstance())))
                .subscribe(info -> {
                    checking = null;
                    updateInfo = info;
                    // The check listener hears every answer, including ones with no update, before
                    // any dialog opens.
                    if (checkListener != null) checkListener.onCheckResult(info);
                    if (info != null && info.getUpdate()) showUpdateDialog(info, actionListener);
                }, e -> {
                    checking = null;
                    if (checkListener != null) checkListener.onCheckError();
                });
    }

    private void showUpdateDialog(UpdateInfoEntity info, OnDialogActionListener listener) {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // With no live front activity no dialog appears, though updateInfo already holds the
        // answer.
        if (activity == null || activity.isFinishing()) return;
        boolean force = info.getForceUpdate();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(info.getUpdateVersion())
                .setMessage(TextUtils.isEmpty(info.getUpdateLog())
                        ? activity.getString(R.string.click_start_update_app) : info.getUpdateLog())
                .setCancelable(!force)
                .setPositiveButton(R.string.start_update_app, (d, which) -> {
                    report(listener, ACTION_CONFIRM);
                    openDownloadPage(activity, info.getUpdateUrl());
                });
        // Forced updates get no negative button or cancel listener and cannot be cancelled, so
        // confirm is the only way out.
        if (!force) {
            builder.setNegativeButton(R.string.ignore_tips, (d, which) -> report(listener, ACTION_IGNORE));
            // Back presses and outside taps cancel the dialog; the ignore button dismisses it
            // without cancelling, so it never also reports DISMISS.
            builder.setOnCancelListener(d -> report(listener, ACTION_DISMISS));
        }
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = builder.show();
    }

    private static void report(OnDialogActionListener listener, int action) {
        if (listener != null) listener.onAction(action);
    }

    private static void openDownloadPage(Context context, String url) {
        // An empty URL opens nothing, although CONFIRM has already been reported.
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Without an app that can view the URL, startActivity throws; the error is only
            // printed.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static long versionCode(Context context) {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            // On failure 0 is sent as the version code.
            return 0;
        }
    }

    /** Stops a check in progress and closes the dialog; the last answer is kept. */
    public void release() {
        if (checking != null) {
            checking.dispose();
            checking = null;
        }
        // The reference is cleared even when the dialog is hidden, so the activity it belongs to
        // is not held.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
