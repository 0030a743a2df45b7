package com.qz.video.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.rose.lily.R;

/**
 * Shown when the user disagrees with the privacy prompt: the app cannot be used without the
 * agreement. "Read again" runs the splash's callback, which shows the prompt again; "Exit" closes
 * the splash.
 */
public class PrivacyConfirmDialog extends AlertDialog {

    public PrivacyConfirmDialog(Activity activity, Runnable onReadAgain) {
        super(activity);
        setMessage(activity.getString(R.string.privacy_confirm_message));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.privacy_view_again), (d, w) -> onReadAgain.run());
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.privacy_exit), (d, w) -> activity.finish());
    }
}
