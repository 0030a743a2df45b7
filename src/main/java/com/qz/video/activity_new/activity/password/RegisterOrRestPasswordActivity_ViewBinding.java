package com.qz.video.activity_new.activity.password;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.qz.video.view.TimeButton;
import com.rose.lily.R;

/**
 * The view bindings of RegisterOrRestPasswordActivity: each annotated field is looked up by its id, and taps on the
 * annotated ids go to its click method. findRequired* throws when the layout lacks an id.
 */
public class RegisterOrRestPasswordActivity_ViewBinding implements Unbinder {
  private RegisterOrRestPasswordActivity target;

  private View viewIvCommonBack;

  private View viewTvCountryCode;

  private View viewSendCode;

  private View viewBtnNext;

  private View viewIvClearNumber;

  private View viewIvSeePassword;

  @UiThread
  public RegisterOrRestPasswordActivity_ViewBinding(final RegisterOrRestPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_layout, "field 'rootLayout'", View.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", View.class);
    target.commonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'commonTitleLayout'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'commonBackBtn' and method 'onViewClick'");
    target.commonBackBtn = Utils.castView(view, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
    viewIvCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.leftTitle, "field 'tv_title'", AppCompatTextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_line1, "field 'line1'", View.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_line2, "field 'line2'", View.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_line3, "field 'line3'", View.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.register_rest_psd_line4, "field 'line4'", View.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.register_rest_layout_1, "field 'layout1'", View.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.register_rest_layout_2, "field 'layout2'", View.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.register_rest_layout_3, "field 'layout3'", View.class);
    target.iv_inviteTag = Utils.findRequiredViewAsType(source, R.id.iv_inviteTag, "field 'iv_inviteTag'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_countryCode, "field 'tv_countryCode' and method 'onViewClick'");
    target.tv_countryCode = Utils.castView(view, R.id.tv_countryCode, "field 'tv_countryCode'", AppCompatTextView.class);
    viewTvCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.inviteCodeLabel = Utils.findRequiredViewAsType(source, R.id.inviteCode, "field 'inviteCodeLabel'", AppCompatTextView.class);
    target.psdLabel = Utils.findRequiredViewAsType(source, R.id.password, "field 'psdLabel'", AppCompatTextView.class);
    target.verifyCodeLabel = Utils.findRequiredViewAsType(source, R.id.code, "field 'verifyCodeLabel'", AppCompatTextView.class);
    target.et_registerPhone = Utils.findRequiredViewAsType(source, R.id.et_registerPhone, "field 'et_registerPhone'", AppCompatEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", AppCompatButton.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendSms' and method 'onViewClick'");
    target.sendSms = Utils.castView(view, R.id.sendCode, "field 'sendSms'", TimeButton.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clearNumber, "field 'iv_clearNumber' and method 'onViewClick'");
    target.iv_clearNumber = Utils.castView(view, R.id.iv_clearNumber, "field 'iv_clearNumber'", AppCompatImageView.class);
    viewIvClearNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", AppCompatEditText.class);
    target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'inviteLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_seePassword, "field 'ic_show_psd' and method 'onViewClick'");
    target.ic_show_psd = Utils.castView(view, R.id.iv_seePassword, "field 'ic_show_psd'", AppCompatImageView.class);
    viewIvSeePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOrRestPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.vStatusSpace = null;
    target.commonTitleLayout = null;
    target.commonBackBtn = null;
    target.tv_title = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.iv_inviteTag = null;
    target.tv_countryCode = null;
    target.inviteCodeLabel = null;
    target.psdLabel = null;
    target.verifyCodeLabel = null;
    target.et_registerPhone = null;
    target.et_password = null;
    target.btn_next = null;
    target.sendSms = null;
    target.et_verify_code = null;
    target.iv_clearNumber = null;
    target.et_invite_code = null;
    target.inviteLayout = null;
    target.ic_show_psd = null;

    viewIvCommonBack.setOnClickListener(null);
    viewIvCommonBack = null;
    viewTvCountryCode.setOnClickListener(null);
    viewTvCountryCode = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIvClearNumber.setOnClickListener(null);
    viewIvClearNumber = null;
    viewIvSeePassword.setOnClickListener(null);
    viewIvSeePassword = null;
  }
}
