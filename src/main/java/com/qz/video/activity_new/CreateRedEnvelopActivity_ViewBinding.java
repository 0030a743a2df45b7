/*
 * Connects CreateRedEnvelopActivity to its layout: the constructor looks up the four required
 * views by id and sends clicks on the submit and back buttons to onViewClick, and unbind undoes
 * all of it.
 */
package com.qz.video.activity_new;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class CreateRedEnvelopActivity_ViewBinding implements Unbinder {
    private CreateRedEnvelopActivity target;

    private View submitView;

    private View backView;

    @UiThread
    public CreateRedEnvelopActivity_ViewBinding(final CreateRedEnvelopActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
        target.mEtEcoinNumber = Utils.findRequiredViewAsType(source, R.id.et_ecoin_amount_edit, "field 'mEtEcoinNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mButtonSubmit' and method 'onViewClick'");
        target.mButtonSubmit = Utils.castView(view, R.id.btn_submit, "field 'mButtonSubmit'", Button.class);
        submitView = view;
        // Butter Knife's debouncing listener drops a click that follows another too closely, so a
        // rapid double tap reaches onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mTvRedPackTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_title, "field 'mTvRedPackTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateRedEnvelopActivity target = this.target;
        // The target is cleared before the views, so a second unbind fails here instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtEcoinNumber = null;
        target.mButtonSubmit = null;
        target.mTvRedPackTitle = null;

        // Listeners are removed and view references dropped so the views no longer point back to
        // the activity.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
