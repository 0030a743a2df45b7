package com.qz.video.activity_new.dialog;

import android.content.Context;

import com.rose.lily.R;

/** Explains the monthly renewal when the user ticks "renew" on the VIP page. */
public class RenewDialog extends FragmentHintDialog {

    public RenewDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        ((android.widget.TextView) findViewById(R.id.tip)).setText(R.string.renew_noble_notice);
        super.show();
    }
}
