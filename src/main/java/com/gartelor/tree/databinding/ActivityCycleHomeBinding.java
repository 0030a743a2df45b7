/*
 * Holds the views of activity_cycle_home that callers use, including an AppBarLayout, a
 * RefreshView, a MagicIndicator with a ViewPager2, and a notice row. One entry is a nested binding
 * rather than a plain view: the view found under header is handed to
 * LayoutCycleHomeHeaderBinding.bind, and the result is stored in the header field. inflate builds
 * the tree and calls bind, which resolves the ids in order and builds the object only if none of
 * them is missing.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatix.ui.view.RefreshView;
import com.google.android.material.appbar.AppBarLayout;
import com.rose.lily.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of activity_cycle_home that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ActivityCycleHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding for the header, built from the view whose id is header rather than from this
   * root.
   */
  @NonNull
  public final LayoutCycleHomeHeaderBinding header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCycleHomeBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull LayoutCycleHomeHeaderBinding header, @NonNull ImageView ivBack, @NonNull ImageView ivPublish, @NonNull LinearLayout llNotice, @NonNull MagicIndicator magicIndicator, @NonNull RefreshView refreshView, @NonNull TextView tvNotice, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.ivBack = ivBack;
    this.ivPublish = ivPublish;
    this.llNotice = llNotice;
    this.magicIndicator = magicIndicator;
    this.refreshView = refreshView;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCycleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCycleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself. The parent only shapes
    // the root's layout params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_cycle_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCycleHomeBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a break leaves the failing id for the message. If
    // app_bar is found but header is not, the message names header.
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
      // Runs only once the header view is found; if this nested bind throws, none of the ids after
      // header is checked.
      LayoutCycleHomeHeaderBinding binding_header = LayoutCycleHomeHeaderBinding.bind(header);

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      ImageView ivPublish = rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All ten entries were resolved by this point; the root must be a LinearLayout or this cast
      // throws.
      return new ActivityCycleHomeBinding((LinearLayout) rootView, appBar, binding_header, ivBack, ivPublish, llNotice, magicIndicator, refreshView, tvNotice, tvTitle, viewPager);
    }
    // Turns the id into its full resource name so the error says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
