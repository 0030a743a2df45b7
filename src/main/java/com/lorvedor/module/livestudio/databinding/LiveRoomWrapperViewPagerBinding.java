/*
 * Binds a layout whose views are inflated directly into a container supplied by the caller,
 * keeping typed references to a page indicator and a pager. inflate adds the layout's views to
 * parent and then binds parent itself, so getRoot returns the caller's container rather than a new
 * view. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.WrapperViewPager;
import com.rd.PageIndicatorView;

public final class LiveRoomWrapperViewPagerBinding implements ViewBinding {
  /**
   * A plain View because, after inflate, it is the caller's parent container, whose type this
   * class does not fix.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PageIndicatorView pageIndicateView;

  @NonNull
  public final WrapperViewPager viewPager;

  private LiveRoomWrapperViewPagerBinding(@NonNull View rootView,
      @NonNull PageIndicatorView pageIndicateView, @NonNull WrapperViewPager viewPager) {
    this.rootView = rootView;
    this.pageIndicateView = pageIndicateView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomWrapperViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, because bind is later run on parent itself and would have nothing
    // to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated views to parent. Its return value
    // is ignored because bind searches parent.
    inflater.inflate(R.layout.live_room_wrapper_view_pager, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveRoomWrapperViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.page_indicate_view;
      PageIndicatorView pageIndicateView = (PageIndicatorView) rootView.findViewById(id);
      if (pageIndicateView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      WrapperViewPager viewPager = (WrapperViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new LiveRoomWrapperViewPagerBinding(rootView, pageIndicateView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
