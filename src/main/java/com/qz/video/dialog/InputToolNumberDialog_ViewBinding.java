/*
 * Links an InputToolNumberDialog to its layout. The constructor finds the number field and both
 * buttons, failing if any is missing or of the wrong type. It routes both clicks through
 * debouncing listeners to the dialog's onClick. unbind nulls the field and detaches both
 * listeners; after a dismiss, the dialog's show creates a new binding.
 */
package com.qz.video.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class InputToolNumberDialog_ViewBinding implements Unbinder {
    private InputToolNumberDialog target;

    private View cancelView;
    private View submitView;

    @UiThread
    public InputToolNumberDialog_ViewBinding(InputToolNumberDialog target, View source) {
        this.target = target;

        View view;
        target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelView = view;
        // Debouncing keeps a quick double tap from running onClick twice, and so from calling the
        // listener and dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_suxbmit, "method 'onClick'");
        submitView = view;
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
        InputToolNumberDialog target = this.target;
        if (target == null) {
            // dismiss drops its unbinder after unbinding, so a repeated dismiss does not reach
            // here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so this binding rejects any later unbind.
        this.target = null;

        target.mEtNumber = null;

        // Detaching the listeners drops the button views' references to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
