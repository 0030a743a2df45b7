/*
 * Connects a SaveBlankActivity to its inflated layout. The constructor finds each required view
 * and stores it in the activity's fields. It sends clicks on the verify button, save button, back
 * icon and bank layout to the activity's single onViewClick, which tells them apart by view.
 * unbind reverses this, clearing the activity's fields and detaching every listener, and can
 * succeed only once.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class SaveBlankActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private SaveBlankActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners; the back
   * icon and bank layout have no activity field of their own.
   */
  private View verifyBtnView;

  private View saveBtnView;

  private View backBtnView;

  private View blankLayoutView;

  @UiThread
  public SaveBlankActivity_ViewBinding(SaveBlankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying the description string when the id
    // is missing from the layout, so a layout lacking any of these ids fails at binding time
    // rather than later.
    view = Utils.findRequiredView(source, R.id.new_time_btn, "field 'verifyBtn' and method 'onViewClick'");
    target.verifyBtn = Utils.castView(view, R.id.new_time_btn, "field 'verifyBtn'", TimeButton.class);
    verifyBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled on the main thread, so rapid taps do not invoke onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verifyEt'", EditText.class);
    target.blankNumEt = Utils.findRequiredViewAsType(source, R.id.blank_num_et, "field 'blankNumEt'", EditText.class);
    // The blank name and code fields are bound as TextView, so the layout may use any TextView
    // subclass for them, EditText included.
    target.blankNameEt = Utils.findRequiredViewAsType(source, R.id.blank_name_et, "field 'blankNameEt'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.save_blank, "field 'saveBtn' and method 'onViewClick'");
    target.saveBtn = Utils.castView(view, R.id.save_blank, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.blankCodeEt = Utils.findRequiredViewAsType(source, R.id.blank_type_code_et, "field 'blankCodeEt'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountTv'", TextView.class);
    target.bankCodeLayout = Utils.findRequiredViewAsType(source, R.id.bank_code_layout, "field 'bankCodeLayout'", LinearLayout.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.toast_content, "field 'successTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blankLayout, "method 'onViewClick'");
    blankLayoutView = view;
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
    SaveBlankActivity target = this.target;
    // The listener removal below dereferences the saved views, so this guard keeps a repeated call
    // from reaching them after they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyBtn = null;
    target.verifyEt = null;
    target.blankNumEt = null;
    target.blankNameEt = null;
    target.commonTitle = null;
    target.saveBtn = null;
    target.vStatusSpace = null;
    target.blankCodeEt = null;
    target.accountTv = null;
    target.bankCodeLayout = null;
    target.successTv = null;

    verifyBtnView.setOnClickListener(null);
    verifyBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    blankLayoutView.setOnClickListener(null);
    blankLayoutView = null;
  }
}
