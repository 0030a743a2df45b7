/*
 * The constructor stores each found view in the target's fields and keeps the back button, whose
 * listener calls the target's onClick. unbind clears the fields and that listener. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.qz.video.sister;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.rose.lily.R;

/**
 * The view bindings of SisterRankActivity: each annotated field is looked up by its id, and taps on the
 * annotated ids go to its click method. findRequired* throws when the layout lacks an id.
 */
public class SisterRankActivity_ViewBinding implements Unbinder {
  private SisterRankActivity target;

  private View viewIvBack;

  @UiThread
  public SisterRankActivity_ViewBinding(final SisterRankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further taps until its reset is posted to the main thread,
    // so a quick double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.spaceStatus = Utils.findRequiredViewAsType(source, R.id.space_status, "field 'spaceStatus'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SisterRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.spaceStatus = null;

    // The anonymous listener holds the activity, so detaching it stops the back view from keeping
    // the activity referenced.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
