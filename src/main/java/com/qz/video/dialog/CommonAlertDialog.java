/*
 * A centered, full-width message dialog with cancel and confirm buttons. The constructor inflates
 * the layout, binds the views, sizes the window and sets the message. Each button calls the
 * matching listener method, if a listener is set, and then closes the dialog.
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

public class CommonAlertDialog extends Dialog {

    private CommonAlertDialogListener listener;
    @BindView(R.id.message)
    TextView mTvMessage;
    private Unbinder unbinder;

    public CommonAlertDialog(@NonNull Context context, String message, CommonAlertDialogListener listener) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_common_alert_layout);
        this.listener = listener;
        // Binding has to follow setContentView so the views exist; mTvMessage stays null until
        // this line.
        unbinder = ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The layout params are changed on the window's own attribute object, and
            // setAttributes applies them; without it the width and gravity changes would not take
            // effect.
            dialogWindow.setAttributes(lp);
        }
        mTvMessage.setText(message);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_suxbmit})
    public void onClick(View view) {
        // The listener null checks let callers pass null and still get a dialog that closes on
        // either button.
        if (view.getId() == R.id.btn_cancel && listener != null) {
            listener.onCancel();
        }
        if (view.getId() == R.id.btn_suxbmit && listener != null) {
            listener.onConfirm();
        }
        // Runs for both buttons, with or without a listener, so any button click closes the
        // dialog.
        dismiss();
    }

    public interface CommonAlertDialogListener {
        void onConfirm();

        void onCancel();
    }
}
