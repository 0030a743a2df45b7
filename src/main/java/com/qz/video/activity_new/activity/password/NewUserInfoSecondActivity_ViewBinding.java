/*
 * Binds NewUserInfoSecondActivity's layout views into its fields. Taps on five of them go to its
 * single onViewClick: the finish button, the upload text, the title-bar action, the modify text
 * and the back arrow. The constructor must run against the inflated root before the fields are
 * read. unbind releases the bindings once and throws if called again. The five clicked views are
 * also kept in this object, so their listeners can be detached after the activity's fields are
 * nulled.
 */
package com.qz.video.activity_new.activity.password;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

/**
 * target is non-null only between construction and the first unbind.
 */
public class NewUserInfoSecondActivity_ViewBinding implements Unbinder {
    private View finishView;
    private View uploadView;
    private View skipView;
    private View modifyView;
    private View backView;
    private NewUserInfoSecondActivity target;

    @UiThread
    public NewUserInfoSecondActivity_ViewBinding(final NewUserInfoSecondActivity newUserInfoSecondActivity, View view) {
        this.target = newUserInfoSecondActivity;
        // The finish button is both a field and a click source, so its view is also kept in
        // finishView for later cleanup.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_finish, "field 'finishBtn' and method 'onViewClick'");
        newUserInfoSecondActivity.finishBtn = Utils.castView(findRequiredView, R.id.btn_finish, "field 'finishBtn'", AppCompatButton.class);
        this.finishView = findRequiredView;
        // Each DebouncingOnClickListener filters rapid repeat taps and passes on the tapped view,
        // which onViewClick switches on by id.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newUserInfoSecondActivity.onViewClick(view2);
            }
        });
        // headLayout gets no listener; onActivityResult sets its background to the avatar preview.
        newUserInfoSecondActivity.headLayout = Utils.findRequiredViewAsType(view, R.id.upload_layout, "field 'headLayout'", RelativeLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_upload, "field 'tvUpload' and method 'onViewClick'");
        newUserInfoSecondActivity.tvUpload = Utils.castView(findRequiredView2, R.id.tv_upload, "field 'tvUpload'", AppCompatTextView.class);
        this.uploadView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newUserInfoSecondActivity.onViewClick(view2);
            }
        });
        // tv_title_fun is stored as tvSkip, yet onViewClick treats its tap as registration.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_title_fun, "field 'tvSkip' and method 'onViewClick'");
        newUserInfoSecondActivity.tvSkip = Utils.castView(findRequiredView3, R.id.tv_title_fun, "field 'tvSkip'", AppCompatTextView.class);
        this.skipView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newUserInfoSecondActivity.onViewClick(view2);
            }
        });
        // vStatusSpace, rootLayout and commonTitleLayout are bound as plain View, with no cast.
        newUserInfoSecondActivity.vStatusSpace = Utils.findRequiredView(view, R.id.v_status_space, "field 'vStatusSpace'");
        // tv_modify shares onViewClick with tv_upload, and both open the photo sheet.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_modify, "field 'tv_modify' and method 'onViewClick'");
        newUserInfoSecondActivity.tv_modify = Utils.castView(findRequiredView4, R.id.tv_modify, "field 'tv_modify'", AppCompatTextView.class);
        this.modifyView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newUserInfoSecondActivity.onViewClick(view2);
            }
        });
        newUserInfoSecondActivity.rootLayout = Utils.findRequiredView(view, R.id.user_info_second_layout, "field 'rootLayout'");
        newUserInfoSecondActivity.commonTitleLayout = Utils.findRequiredView(view, R.id.common_title_layout, "field 'commonTitleLayout'");
        View findRequiredView5 = Utils.findRequiredView(view, R.id.iv_common_back, "field 'commonBackBtn' and method 'onViewClick'");
        newUserInfoSecondActivity.commonBackBtn = Utils.castView(findRequiredView5, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
        this.backView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newUserInfoSecondActivity.onViewClick(view2);
            }
        });
        // hintLabel is bound with no listener.
        newUserInfoSecondActivity.hintLabel = Utils.findRequiredViewAsType(view, R.id.user_info_second_hint, "field 'hintLabel'", AppCompatTextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        NewUserInfoSecondActivity newUserInfoSecondActivity = this.target;
        if (newUserInfoSecondActivity != null) {
            this.target = null;
            newUserInfoSecondActivity.finishBtn = null;
            newUserInfoSecondActivity.headLayout = null;
            newUserInfoSecondActivity.tvUpload = null;
            newUserInfoSecondActivity.tvSkip = null;
            newUserInfoSecondActivity.vStatusSpace = null;
            newUserInfoSecondActivity.tv_modify = null;
            newUserInfoSecondActivity.rootLayout = null;
            newUserInfoSecondActivity.commonTitleLayout = null;
            newUserInfoSecondActivity.commonBackBtn = null;
            newUserInfoSecondActivity.hintLabel = null;
            // Listeners are detached through this object's own view references, since the
            // activity's fields were just nulled.
            this.finishView.setOnClickListener(null);
            this.finishView = null;
            this.uploadView.setOnClickListener(null);
            this.uploadView = null;
            this.skipView.setOnClickListener(null);
            this.skipView = null;
            this.modifyView.setOnClickListener(null);
            this.modifyView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
