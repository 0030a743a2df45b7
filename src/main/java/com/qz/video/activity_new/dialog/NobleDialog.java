package com.qz.video.activity_new.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.rose.lily.R;

/** Congratulates the user on the VIP level just bought. */
public class NobleDialog extends FragmentHintDialog {

    public NobleDialog(Context context, DialogInterface.OnDismissListener onDismiss) {
        super(context);
        setOnDismissListener(onDismiss);
    }

    public void display(int nobleLevel, String nickname) {
        showMessage(getContext().getString(R.string.noble_opened, nickname, nobleLevel));
    }

    /** Closes it when its host goes away. */
    public void release() {
        if (isShowing()) {
            dismiss();
        }
    }
}
