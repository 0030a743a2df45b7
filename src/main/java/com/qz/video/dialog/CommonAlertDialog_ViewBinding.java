/*
 * Binds a CommonAlertDialog to its layout. The constructor finds the message TextView and both
 * buttons in the source view, throwing if any is missing, and sends both button clicks to the
 * dialog's single onClick. unbind clears the field and both listeners, and works once per binding.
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

public class CommonAlertDialog_ViewBinding implements Unbinder {
    private CommonAlertDialog target;

    private View cancelView;
    private View submitView;

    @UiThread
    public CommonAlertDialog_ViewBinding(CommonAlertDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field when the id is absent or the view is not a
        // TextView.
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mTvMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelView = view;
        // The debouncing listener ignores a click that follows another within the same burst, so a
        // double tap calls onClick and dismiss once.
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
        CommonAlertDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the views are released, so any later unbind fails at the check
        // above.
        this.target = null;

        target.mTvMessage = null;

        // Removing the listeners drops the anonymous classes that hold the dialog, so the button
        // views no longer keep it reachable.
        cancelView.setOnClickListener(null);
        cancelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
