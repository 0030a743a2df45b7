/*
 * Wires the about screen's views to BaseAboutUsActivity: the constructor looks up each view in
 * source by id and stores it in the activity's field where one exists. It also gives six views a
 * debouncing listener that forwards to the activity's onClick. unbind may run only once; it clears
 * the activity's fields and removes every listener, so the views no longer reach the activity.
 */
package com.qz.video.activity_new.activity.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class BaseAboutUsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses the null to detect a second call.
     */
    private BaseAboutUsActivity target;

    /**
     * References kept so unbind can detach each listener, including those on the back, agreement
     * and privacy views, which have no field on the activity.
     */
    private View viewAbout;
    private View viewAboutAccount;
    private View viewCopyright;
    private View viewCommonBack;
    private View viewUserAgreement;
    private View viewPrivacy;

    @UiThread
    public BaseAboutUsActivity_ViewBinding(final BaseAboutUsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType fail during construction if the layout lacks
        // the id, naming the field or method in the message; the AsType variant also checks the
        // view's class.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
        target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
        target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_about, "field 'fl_about' and method 'onClick'");
        target.fl_about = view;
        viewAbout = view;
        // DebouncingOnClickListener ignores a click that arrives before the previously accepted
        // one has been handled, so a fast double tap opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_about_account, "field 'fl_about_account' and method 'onClick'");
        target.fl_about_account = view;
        viewAboutAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The view with id iv_copyright is stored in the activity field fl_copyright, so that
        // field is what initViews shows or hides.
        view = Utils.findRequiredView(source, R.id.iv_copyright, "field 'fl_copyright' and method 'onClick'");
        target.fl_copyright = view;
        viewCopyright = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
        viewCommonBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_agreement, "method 'onClick'");
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_privacy, "method 'onClick'");
        viewPrivacy = view;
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
        BaseAboutUsActivity target = this.target;
        // Clearing target right after this check is what makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.tvAboutVersion = null;
        target.tvAboutUs = null;
        target.fl_about = null;
        target.fl_about_account = null;
        target.fl_copyright = null;
        // Listeners are removed before the references are dropped, so the views stop forwarding
        // clicks to the activity.
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewAboutAccount.setOnClickListener(null);
        viewAboutAccount = null;
        viewCopyright.setOnClickListener(null);
        viewCopyright = null;
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
    }
}
