/*
 * Connects MyTotalCashOutActivity to its layout with ButterKnife. The constructor looks up each
 * view by id in source and assigns it to the activity's fields. Four views (title action, withdraw
 * button, back and certify button) get listeners that forward to onViewClick. Those four are kept
 * here so unbind can remove their listeners; unbind also nulls every bound field and may run only
 * once.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class MyTotalCashOutActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target there means the bindings were already released.
     */
    private MyTotalCashOutActivity target;

    /**
     * Held only so unbind can detach the click listener; the same holds for the three fields
     * below.
     */
    private View commonRightView;
    private View riseCashView;
    private View backView;
    private View certifView;

    @UiThread
    public MyTotalCashOutActivity_ViewBinding(MyTotalCashOutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this description if the id is absent, so the
        // layout must contain every id used here.
        view = Utils.findRequiredView(source, R.id.tv_title_fun, "field 'commonRightTv' and method 'onViewClick'");
        // castView checks that the found view is a TextView before it is assigned.
        target.commonRightTv = Utils.castView(view, R.id.tv_title_fun, "field 'commonRightTv'", TextView.class);
        commonRightView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so onViewClick sees only the first
        // click of a quick burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.mCrash = Utils.findRequiredViewAsType(source, R.id.crash_tv, "field 'mCrash'", TextView.class);
        target.todayCrash = Utils.findRequiredViewAsType(source, R.id.today_rise_crash_tv, "field 'todayCrash'", TextView.class);
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.rise_cash_btn, "field 'CrashBtn' and method 'onViewClick'");
        target.CrashBtn = Utils.castView(view, R.id.rise_cash_btn, "field 'CrashBtn'", Button.class);
        riseCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.toastTv = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toastTv'", TextView.class);
        target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
        // These two layouts are assigned without a type cast because the fields are declared as
        // View.
        target.noCertification = Utils.findRequiredView(source, R.id.no_certification_layout, "field 'noCertification'");
        target.Certification = Utils.findRequiredView(source, R.id.certification_layout, "field 'Certification'");
        // Back and certify have no matching field, so their views are kept only to clear the
        // listener later.
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.certifBtn, "method 'onViewClick'");
        certifView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTotalCashOutActivity target = this.target;
        // A second call throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonRightTv = null;
        target.mCrash = null;
        target.todayCrash = null;
        target.commonTitle = null;
        target.CrashBtn = null;
        target.toastTv = null;
        target.vStatusSpace = null;
        target.noCertification = null;
        target.Certification = null;

        // Listeners are removed so the views no longer hold the activity through onViewClick.
        commonRightView.setOnClickListener(null);
        commonRightView = null;
        riseCashView.setOnClickListener(null);
        riseCashView = null;
        backView.setOnClickListener(null);
        backView = null;
        certifView.setOnClickListener(null);
        certifView = null;
    }
}
