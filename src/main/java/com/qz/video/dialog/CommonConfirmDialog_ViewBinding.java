/*
 * Connects a CommonConfirmDialog to its layout. The constructor resolves the message TextView and
 * the submit button, throwing if either is missing, and forwards submit clicks to the dialog's
 * onClick. unbind reverses this by nulling the dialog's field and removing the click listener.
 */
package com.qz.video.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class CommonConfirmDialog_ViewBinding implements Unbinder {
    private CommonConfirmDialog target;

    private View submitView;

    @UiThread
    public CommonConfirmDialog_ViewBinding(CommonConfirmDialog target, View source) {
        this.target = target;

        View view;
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'mTvMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitView = view;
        // Taps in quick succession pass the debouncing listener once, so one double tap runs
        // dismiss once.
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
        CommonConfirmDialog target = this.target;
        // A second unbind throws. CommonConfirmDialog.dismiss drops its Unbinder after the first,
        // so a repeated dismiss does not come here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first marks this binding as spent, so the check above rejects any later
        // call.
        this.target = null;

        target.mTvMessage = null;

        // Detaching the listener drops the reference from the button to the dialog.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
