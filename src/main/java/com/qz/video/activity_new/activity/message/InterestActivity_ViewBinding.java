/*
 * Connects InterestActivity's annotated fields and its back-button click to the views of an
 * inflated layout. The constructor looks up each required id in source and assigns the view to the
 * activity's package-visible field. A missing view or a wrong type makes the lookup fail with a
 * message naming the field. unbind undoes this exactly once: it nulls the fields and detaches the
 * click listener.
 */
package com.qz.video.activity_new.activity.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.rose.lily.R;

public class InterestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private InterestActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View backButton;

  @UiThread
  public InterestActivity_ViewBinding(final InterestActivity activity, View source) {
    this.target = activity;

    activity.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    activity.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.person_pager, "field 'mViewPager'", ViewPager.class);
    activity.mMagicLayout = Utils.findRequiredView(source, R.id.magic_indicator_layout, "field 'mMagicLayout'");
    activity.mStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'mStatusSpace'", Space.class);
    View view;
    // The back icon is required too, and its description names the onClick method it drives.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    backButton = view;
    // The debouncing listener ignores rapid repeated taps before forwarding to activity.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mMagicLayout = null;
    target.mStatusSpace = null;

    // Detaching the listener releases its reference to the activity along with the fields.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
