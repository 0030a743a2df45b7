/*
 * Binds BindingTelFromLoginActivity's view fields to views found under a given root view, and
 * routes clicks on the verify button, confirm button and back view to the activity's onViewClick.
 * The constructor does every lookup once. It keeps the three clickable views so that unbind can
 * detach their listeners, and unbind nulls every field it set. Unbind may run only once per
 * binding, because it clears target first and a second call then throws.
 */
package com.qz.video.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.video.view.TimeButton;
import com.rose.lily.R;

public class BindingTelFromLoginActivity_ViewBinding implements Unbinder {
    private BindingTelFromLoginActivity target;

    /**
     * Clickable views are kept here, apart from the target's fields, so unbind can remove their
     * listeners. backView has no matching field on the target.
     */
    private View verifyBtnView;

    private View confirmBtnView;

    private View backView;

    @UiThread
    public BindingTelFromLoginActivity_ViewBinding(final BindingTelFromLoginActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws, quoting the given description, when the id is
        // absent from source or the view is not of the stated type. A layout change therefore
        // fails at bind time instead of leaving a null field.
        target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", TextView.class);
        target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
        target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCodeTv'", AppCompatTextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneedt, "field 'phoneTv'", AppCompatEditText.class);
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verifyCode'", EditText.class);
        // The verify button is looked up once as a plain View, so the same instance serves both
        // the typed field and the click listener.
        view = Utils.findRequiredView(source, R.id.new_time_btn, "field 'verifyBtn' and method 'onViewClick'");
        target.verifyBtn = Utils.castView(view, R.id.new_time_btn, "field 'verifyBtn'", TimeButton.class);
        verifyBtnView = view;
        // DebouncingOnClickListener ignores taps that arrive before an earlier click has finished
        // being dispatched. A quick double tap therefore reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClick'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.btinfo = Utils.findRequiredView(source, R.id.btinfo, "field 'btinfo'");
        target.clear_phone_number = Utils.findRequiredViewAsType(source, R.id.clear_phone_number, "field 'clear_phone_number'", AppCompatImageView.class);
        // The back view is only a click source with no field on the activity. Since all three
        // views share onViewClick, that method has to tell them apart by view id.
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
        BindingTelFromLoginActivity target = this.target;
        // target doubles as the bound flag: clearing it first makes a repeated unbind throw
        // instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vStatusSpace = null;
        target.commonTitle = null;
        target.tv_report = null;
        target.countryCodeTv = null;
        target.phoneTv = null;
        target.verifyCode = null;
        target.verifyBtn = null;
        target.confirmBtn = null;
        target.btinfo = null;
        target.clear_phone_number = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        verifyBtnView.setOnClickListener(null);
        verifyBtnView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
