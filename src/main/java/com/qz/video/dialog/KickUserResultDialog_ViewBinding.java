/*
 * Binds KickUserResultDialog's mIvSadness to the ImageView with id iv_sadness, throwing if the
 * view is missing or not an ImageView. unbind clears that field.
 */
package com.qz.video.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class KickUserResultDialog_ViewBinding implements Unbinder {

    private KickUserResultDialog target;

    @UiThread
    public KickUserResultDialog_ViewBinding(KickUserResultDialog target, View source) {
        this.target = target;

        target.mIvSadness = Utils.findRequiredViewAsType(source, R.id.iv_sadness, "field 'mIvSadness'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KickUserResultDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means any second unbind throws at the check above.
        this.target = null;

        target.mIvSadness = null;
    }
}
