/*
 * Binds BaseRefreshDialog views in ButterKnife style from a source view, looking up the
 * RecyclerView with id rv_list; unbind refuses to run when target is null, reporting that bindings
 * were already cleared.
 */
package com.qz.video.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class BaseRefreshDialog_ViewBinding implements Unbinder {
  private BaseRefreshDialog target;

  @UiThread
  public BaseRefreshDialog_ViewBinding(BaseRefreshDialog target, View source) {
    RecyclerView recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
