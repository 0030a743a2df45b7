/*
 * Shows a single message in an untitled dialog; the text view is bound by ButterKnife.
 */
package com.qz.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rose.lily.R;

/**
 * Shows one message; the message text is bound by MemedaAlertDialog_ViewBinding.
 */
public class MemedaAlertDialog extends Dialog {

    @BindView(R.id.message)
    TextView mTvMessage;

    public MemedaAlertDialog(@NonNull Context context, String message) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_common_alert_layout);
        // Binding has to follow setContentView and come before setText, or mTvMessage would still
        // be null.
        ButterKnife.bind(this);
        mTvMessage.setText(message);
    }
}
