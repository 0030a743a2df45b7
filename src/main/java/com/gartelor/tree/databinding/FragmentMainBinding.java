/*
 * Turns the fragment_main layout into an object with typed, non-null references to five of its
 * child views. Both inflate methods build the view tree and pass its root to bind. bind finds
 * ivHomeSearch, slidingTabLayout, titleLayout, userHead and viewPager by id and builds the binding
 * only if every one of them is present.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.qz.video.view.NoSlideViewPager;
import com.rose.lily.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHomeSearch;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final MyUserPhoto userHead;

  @NonNull
  public final NoSlideViewPager viewPager;

  private FragmentMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHomeSearch,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull LinearLayout titleLayout,
      @NonNull MyUserPhoto userHead, @NonNull NoSlideViewPager viewPager) {
    this.rootView = rootView;
    this.ivHomeSearch = ivHomeSearch;
    this.slidingTabLayout = slidingTabLayout;
    this.titleLayout = titleLayout;
    this.userHead = userHead;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so root stays the inflated layout and not the parent;
    // parent only supplies layout params. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the id that failed. For
      // example, if title_layout is absent, the first two lookups pass and id stays
      // R.id.title_layout. The later views are never searched.
      id = R.id.iv_home_search;
      ImageView ivHomeSearch = rootView.findViewById(id);
      if (ivHomeSearch == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.user_head;
      MyUserPhoto userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoSlideViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a RelativeLayout. It runs
      // only after all five lookups succeed.
      return new FragmentMainBinding((RelativeLayout) rootView, ivHomeSearch, slidingTabLayout,
          titleLayout, userHead, viewPager);
    }
    // getResourceName turns the int id into the resource's full name, so the message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
