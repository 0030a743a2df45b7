/*
 * ButterKnife binder for AbstractBaseRvFragment: the constructor finds the required pull_load_view
 * in the inflated view and assigns it to mPullToLoadView. unbind() clears the field and the
 * target, so a second call throws IllegalStateException.
 */
package com.qz.video.fragment.version_new;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qz.video.view.recycler.PullToLoadView;
import com.rose.lily.R;

public class AbstractBaseRvFragment_ViewBinding implements Unbinder {
  private AbstractBaseRvFragment target;

  @UiThread
  public AbstractBaseRvFragment_ViewBinding(AbstractBaseRvFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or is not a
    // PullToLoadView.
    target.mPullToLoadView = Utils.findRequiredViewAsType(source, R.id.pull_load_view, "field 'mPullToLoadView'", PullToLoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractBaseRvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToLoadView = null;
  }
}
