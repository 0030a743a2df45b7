/*
 * Connects PulishDynamicActivity to its layout. The constructor finds six required views and
 * stores them in the activity's fields, then gives three views debouncing click listeners that all
 * forward to the activity's onClick. unbind reverses this by clearing the fields and listeners. A
 * second unbind call throws.
 */
package com.qz.video.activity_new.activity.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class PulishDynamicActivity_ViewBinding implements Unbinder {
    private PulishDynamicActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View viewClose;
    private View viewTakePhoto;
    private View viewSelectImage;

    @UiThread
    public PulishDynamicActivity_ViewBinding(PulishDynamicActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once if the id is missing from the layout or, for typed lookups,
        // the view has the wrong class. The string names the field in that error.
        target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvTextNumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tvTextNumber'", TextView.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
        target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", TextView.class);
        target.mLlImage = Utils.findRequiredView(source, R.id.ll_image, "field 'mLlImage'");
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewClose = view;
        // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a
        // double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_take_photo, "method 'onClick'");
        viewTakePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_iamge, "method 'onClick'");
        viewSelectImage = view;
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
        PulishDynamicActivity target = this.target;
        // Clearing target first makes any later unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.vStatusSpace = null;
        target.etContent = null;
        target.tvTextNumber = null;
        target.rvImage = null;
        target.btnPublish = null;
        target.mLlImage = null;
        // Removing the listeners stops the views from keeping the activity reachable through the
        // forwarding closures.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewTakePhoto.setOnClickListener(null);
        viewTakePhoto = null;
        viewSelectImage.setOnClickListener(null);
        viewSelectImage = null;
    }
}
