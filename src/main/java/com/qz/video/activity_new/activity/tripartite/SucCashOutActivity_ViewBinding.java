/*
 * Attaches SucCashOutActivity to its layout. The constructor fills the title, back icon and status
 * space fields and routes confirm button clicks to onViewClick through a debounced listener.
 * unbind clears those fields and the listener, throwing if the bindings are already cleared.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class SucCashOutActivity_ViewBinding implements Unbinder {
  private SucCashOutActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity has no field for the confirm
   * button.
   */
  private View comfirmBtnView;

  @UiThread
  public SucCashOutActivity_ViewBinding(SucCashOutActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivBack'", ImageView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.comfirm_btn, "method 'onViewClick'");
    comfirmBtnView = view;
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
    SucCashOutActivity target = this.target;
    // A null target marks a completed unbind, so a second call throws instead of touching the
    // already nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitle = null;
    target.ivBack = null;
    target.vStatusSpace = null;

    comfirmBtnView.setOnClickListener(null);
    comfirmBtnView = null;
  }
}
