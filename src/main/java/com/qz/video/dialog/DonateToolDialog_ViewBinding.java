/*
 * Wires a DonateToolDialog to its layout. The constructor finds the number input, the submit
 * button, the notice text and the cancel button, throwing if any is missing or of the wrong type.
 * It sends both button clicks to the dialog's onClick. unbind nulls the dialog's three view fields
 * and removes both listeners, and works once per binding.
 */
package com.qz.video.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class DonateToolDialog_ViewBinding implements Unbinder {
    private DonateToolDialog target;

    private View submitView;
    private View cancelView;

    @UiThread
    public DonateToolDialog_ViewBinding(DonateToolDialog target, View source) {
        this.target = target;

        View view;
        target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.ed_input_number, "field 'mEtNumber'", EditText.class);
        // The submit view is found once and serves both as the mTvSubmit field and as a click
        // source; castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.btn_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        // Debouncing drops a second tap in the same burst, on top of the dialog disabling submit
        // while a request runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSendTxt = Utils.findRequiredViewAsType(source, R.id.send_txt, "field 'mSendTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DonateToolDialog target = this.target;
        if (target == null) {
            // DonateToolDialog.dismiss drops its unbinder after the first call, so a second
            // dismiss does not reach here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind fails at the check above.
        this.target = null;

        // After this the dialog's view fields are null, which is why the lookup's failure
        // callbacks check mTvSubmit before using it.
        target.mEtNumber = null;
        target.mTvSubmit = null;
        target.mSendTxt = null;

        // Detaching both listeners drops the button views' references to the dialog.
        submitView.setOnClickListener(null);
        submitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
