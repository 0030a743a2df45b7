package com.qz.video.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.rose.lily.R;

/**
 * The privacy notice, shown over the screen that asks for it (login, settings, about). With
 * cancelOutside a tap outside closes it; the confirm button always does.
 */
public class AgreementDialogs {

    public static AlertDialog showPrivacyNotice(Activity activity, boolean cancelOutside) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_policy_link)
                .setMessage(R.string.privacy_notice_message)
                .setPositiveButton(R.string.confirm, null)
                .create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();
        return dialog;
    }

    public static AlertDialog showPrivacyDialog(Activity activity, boolean cancelOutside) {
        return showPrivacyNotice(activity, cancelOutside);
    }

    public static AlertDialog show(Activity activity, boolean cancelOutside) {
        return showPrivacyNotice(activity, cancelOutside);
    }
}
