/*
 * Binds BasePagesFragment's pager and tab strip fields to views found under the given root, and
 * unbind sets them back to null. Unbind works once: a second call throws, because the first call
 * clears the target reference.
 */
package com.qz.video.fragment.yaomei;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.rose.lily.R;

public class BasePagesFragment_ViewBinding implements Unbinder {
  private BasePagesFragment target;

  @UiThread
  public BasePagesFragment_ViewBinding(BasePagesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
