/*
 * Routes back button clicks through a debouncing listener to GiftRankActivity.onClick, and removes
 * that wiring in unbind.
 */
package com.qz.video.sister;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class GiftRankActivity_ViewBinding implements Unbinder {
  private GiftRankActivity target;

  private View backView;

  @UiThread
  public GiftRankActivity_ViewBinding(final GiftRankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    backView = view;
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
    // A second unbind throws because target is already null. Otherwise both the target reference
    // and the back button's listener are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
