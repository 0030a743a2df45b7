/*
 * A centered number-entry dialog that slides in, keeps focus on its input and opens the keyboard
 * when shown. Submit parses the typed text with NumberUtil.parseInt and hands the number to the
 * listener; cancel calls onCancel. Either button then closes the dialog, which hides the keyboard
 * and releases the view bindings. show binds the views again after a dismiss released them, so one
 * instance can be shown more than once.
 */
package com.qz.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qz.video.utils.KeyboardUtil;
import com.brivatix.commen.util.NumberUtil;
import com.rose.lily.R;

public class InputToolNumberDialog extends Dialog {
    /**
     * Null means the bindings are released; show and dismiss test it so that each binds or unbinds
     * at most once.
     */
    private Unbinder unbinder;
    private InputToolNumberListener listener;
    @BindView(R.id.et_number)
    AppCompatEditText mEtNumber;
    private Context context;

    public interface InputToolNumberListener {
        void onInput(int number);

        void onCancel();
    }

    public InputToolNumberDialog(@NonNull Context context, InputToolNumberListener listener) {
        super(context, R.style.NoTitle_Dialog_SoftInput);
        setContentView(R.layout.dialog_common_input_layout);
        this.context = context;
        this.listener = listener;
        unbinder = ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        // Back press and outside taps cannot close the dialog, so a user can close it only through
        // a button and its listener call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // 开始请求焦点
        mEtNumber.requestFocus();
        // Makes the field focusable by touch as well as by code, so tapping it brings the keyboard
        // back after it has been hidden.
        mEtNumber.setFocusable(true);
        mEtNumber.setFocusableInTouchMode(true);
    }

    private void hideKeyboard() {
        // 收起键盘
        try {
            View view = getCurrentFocus();
            if (view instanceof TextView) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the focused view and its window token still exist.
        hideKeyboard();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_suxbmit})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            if (listener != null)
                listener.onCancel();
        }
        if (view.getId() == R.id.btn_suxbmit) {
            // With no listener the text is never read, and the dialog just closes.
            if (listener != null) {
                String number = mEtNumber.getText().toString();
                // The listener gets parseInt's result for the raw text with no range check here,
                // so callers must check the number themselves.
                listener.onInput(NumberUtil.parseInt(number));
            }
        }
        // Runs after either button, with or without a listener.
        dismiss();
    }

    @Override
    public void show() {
        // Rebinds only when a previous dismiss has cleared the bindings; the first show keeps the
        // constructor's binding.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        super.show();
        // The keyboard is requested after super.show, once the window is attached; the check above
        // ensures mEtNumber is bound by then.
        KeyboardUtil.showKeyboard(mEtNumber);
    }
}
