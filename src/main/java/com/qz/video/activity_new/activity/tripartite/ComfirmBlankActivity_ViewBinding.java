/*
 * Connects the bank confirmation screen's layout to ComfirmBlankActivity. The constructor looks up
 * each required view, casts it and stores it in the activity. It routes clicks on the code button,
 * confirm button, back button and change-bank row to onViewClick, which tells them apart by id.
 * unbind clears the ten fields and four listeners, and it throws if called twice.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.video.view.TimeButton;
import com.rose.lily.R;

public class ComfirmBlankActivity_ViewBinding implements Unbinder {
  private ComfirmBlankActivity target;

  /**
   * These four views are kept so unbind can detach their listeners. backView and changeBlankView
   * have no field of their own in the activity.
   */
  private View verifyBtnView;

  private View comfirmBtnView;

  private View backView;

  private View changeBlankView;

  @UiThread
  public ComfirmBlankActivity_ViewBinding(final ComfirmBlankActivity target, View source) {
    this.target = target;

    View view;
    // The code button is both a field and a click target. It is found once as a plain View, cast
    // to TimeButton for the field, and the same instance gets the listener. A missing id or wrong
    // type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.new_time_btn, "field 'verifyBtn' and method 'onViewClick'");
    target.verifyBtn = Utils.castView(view, R.id.new_time_btn, "field 'verifyBtn'", TimeButton.class);
    verifyBtnView = view;
    // Every listener forwards to the single onViewClick. The activity's own two-second check on
    // the code button applies on top of this listener's debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verifyEt'", EditText.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    target.blankNumTv = Utils.findRequiredViewAsType(source, R.id.blank_number_tv, "field 'blankNumTv'", TextView.class);
    target.blankNameTv = Utils.findRequiredViewAsType(source, R.id.blank_name_tv, "field 'blankNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comfirm_btn, "field 'comfirmBtn' and method 'onViewClick'");
    target.comfirmBtn = Utils.castView(view, R.id.comfirm_btn, "field 'comfirmBtn'", Button.class);
    comfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.ErrorTv = Utils.findRequiredViewAsType(source, R.id.toast_error_tv, "field 'ErrorTv'", TextView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.cashAmount = Utils.findRequiredViewAsType(source, R.id.cash_out_tv, "field 'cashAmount'", TextView.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.toast_content, "field 'successTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeBlank_rl, "method 'onViewClick'");
    changeBlankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfirmBlankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail at the check above rather than touching fields
    // that are already cleared.
    this.target = null;

    target.verifyBtn = null;
    target.verifyEt = null;
    target.commonTitle = null;
    target.blankNumTv = null;
    target.blankNameTv = null;
    target.comfirmBtn = null;
    target.ErrorTv = null;
    target.vStatusSpace = null;
    target.cashAmount = null;
    target.successTv = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    verifyBtnView.setOnClickListener(null);
    verifyBtnView = null;
    comfirmBtnView.setOnClickListener(null);
    comfirmBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    changeBlankView.setOnClickListener(null);
    changeBlankView = null;
  }
}
