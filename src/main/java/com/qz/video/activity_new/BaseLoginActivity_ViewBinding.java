/*
 * Fills the annotated view fields of a BaseLoginActivity from a root view, and clears them again.
 * The constructor looks up each id and assigns it, requiring each view to exist and, for the typed
 * fields, to be of the stated class. unbind drops the target reference before nulling every field,
 * so a second unbind fails with IllegalStateException.
 */
package com.qz.video.activity_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class BaseLoginActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the bindings as already cleared.
     */
    private BaseLoginActivity target;

    @UiThread
    public BaseLoginActivity_ViewBinding(BaseLoginActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised when the view is missing or of the
        // wrong type.
        target.iv_loginWeixin = Utils.findRequiredViewAsType(source, R.id.iv_loginWeixin, "field 'iv_loginWeixin'", ImageView.class);
        target.iv_loginQQ = Utils.findRequiredViewAsType(source, R.id.iv_loginQQ, "field 'iv_loginQQ'", ImageView.class);

        target.iv_loginWeiBo = Utils.findRequiredViewAsType(source, R.id.iv_loginWeibo, "field 'iv_loginWeiBo'", ImageView.class);
        target.server_choice_sp = Utils.findRequiredViewAsType(source, R.id.server_choice_sp, "field 'server_choice_sp'", Spinner.class);
        target.tv_bottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tv_bottomTip'", TextView.class);
        target.checkAgree = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkAgree'", AppCompatCheckBox.class);
        target.ivPopBack = Utils.findRequiredViewAsType(source, R.id.iv_pop_stack, "field 'ivPopBack'", ImageView.class);
        target.tv_login_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
        // These two fields are plain View, so only their presence is checked, not their type.
        target.sns_login_buttons_ll = Utils.findRequiredView(source,R.id.sns_login_buttons_ll,"field 'sns_login_buttons_ll'");
        target.iv_tourist_login_back = Utils.findRequiredView(source,R.id.iv_tourist_login_back,"field 'iv_tourist_login_back'");


    }

    @CallSuper
    @Override
    public void unbind() {
        BaseLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the activity keeps no view references after unbinding.
        target.iv_loginWeixin = null;
        target.iv_loginQQ = null;
        target.iv_loginWeiBo = null;
        target.server_choice_sp = null;
        target.tv_bottomTip = null;
        target.checkAgree = null;
        target.ivPopBack = null;
        target.tv_login_title = null;
        target.sns_login_buttons_ll = null;
        target.iv_tourist_login_back = null;


    }
}
