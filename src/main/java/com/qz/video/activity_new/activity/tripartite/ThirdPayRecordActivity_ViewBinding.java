/*
 * Ties ThirdPayRecordActivity to its layout. The constructor fills the empty view, title, refresh
 * layout, status space and recycler view fields from the source view and routes back icon clicks
 * to onViewClick. unbind nulls those fields and removes the listener.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.video.view.EmptyView;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ThirdPayRecordActivity_ViewBinding implements Unbinder {
  private ThirdPayRecordActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener, since the activity has no field for
   * it.
   */
  private View backBtnView;

  @UiThread
  public ThirdPayRecordActivity_ViewBinding(ThirdPayRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, so a mismatched
    // layout fails here at binding time.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    backBtnView = view;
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
    ThirdPayRecordActivity target = this.target;
    // Throws on a second call, which would otherwise reach the nulled back view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.vStatusSpace = null;
    target.mRecyclerView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
