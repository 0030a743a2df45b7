package com.qz.video.activity_new.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rose.lily.R;

/** Asks to confirm buying or renewing a VIP level; confirm runs the given listener. */
public class OpenNobleDialog extends FragmentHintDialog {

    public OpenNobleDialog(Context context, View.OnClickListener onConfirm) {
        super(context);
        findViewById(R.id.cancel).setVisibility(View.VISIBLE);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm).setOnClickListener(onConfirm);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tip)).setText(message);
    }
}
