/*
 * Gives typed access to the fragment_cycle layout, whose root is a SmartRefreshLayout: an app bar,
 * a collapsing toolbar, an indicator, a ViewPager2 and a nested header binding. Both inflate
 * overloads end in bind. bind resolves the children by id, hands the header subtree to
 * LayoutHeaderCycleBinding.bind, and throws with the first id it cannot find.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCycleBinding implements ViewBinding {

  /**
   * refreshView holds this same object, because bind fills both fields from the root cast to
   * SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding rather than a view; the header's own views are reached through it.
   */
  @NonNull
  public final LayoutHeaderCycleBinding header;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCycleBinding(@NonNull SmartRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LayoutHeaderCycleBinding header, @NonNull MagicIndicator magicIndicator,
      @NonNull SmartRefreshLayout refreshView,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.magicIndicator = magicIndicator;
    this.refreshView = refreshView;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and bind receives the
    // SmartRefreshLayout. parent only supplies layout parameters here and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCycleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Only the presence of the header view is checked here; the lookups inside it are done by
      // LayoutHeaderCycleBinding.bind, against the header subtree only.
      LayoutHeaderCycleBinding binding_header = LayoutHeaderCycleBinding.bind(header);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it needs no lookup and leaves id unchanged; a
      // root of any other type fails this cast with ClassCastException instead of the missing-view
      // message.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentCycleBinding((SmartRefreshLayout) rootView, appBar, binding_header,
          magicIndicator, smartRefreshLayout, toolbarLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
