/*
 * Looks up the status space and title views and stores them in the activity's fields, and routes
 * back button clicks through a debouncing listener to onClick. unbind undoes all of this.
 */
package com.qz.video.sister;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class LoadFragmentActivity_ViewBinding implements Unbinder {
  private LoadFragmentActivity target;

  private View backView;

  @UiThread
  public LoadFragmentActivity_ViewBinding(final LoadFragmentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires a view of the given type to exist under source. The quoted text names
    // the field in the error raised when it does not.
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target is already null. The view fields are cleared on the
    // activity so it no longer holds references to the views.
    LoadFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusSpace = null;
    target.tvCommonTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
