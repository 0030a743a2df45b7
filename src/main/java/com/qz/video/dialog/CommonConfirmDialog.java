/*
 * A centered, full-width message dialog whose one button only closes it. Views are bound in the
 * constructor. dismiss unbinds them and show binds them again when needed, so the unbinder field
 * also records whether bindings are live.
 */
package com.qz.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rose.lily.R;

public class CommonConfirmDialog extends Dialog {

    @BindView(R.id.text_message)
    TextView mTvMessage;
    private Unbinder unbinder;

    public CommonConfirmDialog(@NonNull Context context, String message) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_common_confirm_layout);
        // Must follow setContentView, since binding looks the views up in the content just set.
        unbinder = ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        // The message is set only here, once at construction.
        mTvMessage.setText(message);
    }

    @Override
    public void dismiss() {
        // Unbinds before closing. Showing again binds the views anew.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // The null check skips rebinding on a first show, when the constructor's bindings are
        // still live, and rebinds after a dismiss has cleared them.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        super.show();
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        dismiss();
    }
}
