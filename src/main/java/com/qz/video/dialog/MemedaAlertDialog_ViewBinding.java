/*
 * Binds MemedaAlertDialog's mTvMessage to the TextView with id message, throwing if the view is
 * missing or not a TextView. No click handlers are set, so unbind only nulls the field.
 */
package com.qz.video.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class MemedaAlertDialog_ViewBinding implements Unbinder {
    private MemedaAlertDialog target;

    @UiThread
    public MemedaAlertDialog_ViewBinding(MemedaAlertDialog target, View source) {
        this.target = target;

        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mTvMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemedaAlertDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means any second unbind throws at the check above.
        this.target = null;

        target.mTvMessage = null;
    }
}
