/*
 * Binds views from a source layout into fields of a BaseMainFragment and sends clicks on the
 * search container, the search icon and the message view to the fragment's onClickView. The
 * constructor looks up each required view by id and casts it where the field needs a specific
 * type. It keeps the three clickable views in its own fields so unbind can detach their listeners.
 * Call unbind once, after construction; it clears the fragment's fields and listeners, and a
 * second call throws.
 */
package com.qz.video.fragment.version_new;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BaseMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private BaseMainFragment target;

  private View searchLayoutView;

  private View msgView;

  private View searchIconView;

  @UiThread
  public BaseMainFragment_ViewBinding(final BaseMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchLayout' and method 'onClickView'");
    target.mSearchLayout = Utils.castView(view, R.id.search_view, "field 'mSearchLayout'", LinearLayout.class);
    // Kept so unbind can remove this view's listener after the target's own field has been nulled.
    searchLayoutView = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.person_pager, "field 'mViewPager'", ViewPager2.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mHomePageTitleBkgRl = Utils.findRequiredView(source, R.id.home_page_title_bkg_rl, "field 'mHomePageTitleBkgRl'");
    target.mMagicLayout = Utils.findRequiredView(source, R.id.magic_indicator_layout, "field 'mMagicLayout'");
    view = Utils.findRequiredView(source, R.id.iv_home_search, "field 'mSearchView' and method 'onClickView'");
    target.mSearchView = Utils.castView(view, R.id.iv_home_search, "field 'mSearchView'", AppCompatImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.notice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'notice'", AppCompatImageView.class);
    target.home_page_head = Utils.findRequiredView(source, R.id.home_page_head, "field 'home_page_head'");
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // The message view gets only a click handler and no field on the target, so this reference is
    // the only one kept.
    view = Utils.findRequiredView(source, R.id.msg_view, "method 'onClickView'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMainFragment target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLayout = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;
    target.mHomePageTitleBkgRl = null;
    target.mMagicLayout = null;
    target.mSearchView = null;
    target.notice = null;
    target.home_page_head = null;
    target.tv_count = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // captures the fragment.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
