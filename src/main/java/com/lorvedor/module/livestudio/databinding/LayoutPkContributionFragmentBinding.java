/*
 * Binds layout_pk_contribution_fragment, a FrameLayout holding a RecyclerView, a RefreshView and a
 * no-more-data hint TextView. inflate produces the root and hands it to bind, which does the three
 * lookups in order. A holder is returned only when all three views are found; otherwise an
 * exception names the first missing id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brivatix.ui.view.RefreshView;
import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of layout_pk_contribution_fragment that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutPkContributionFragmentBinding implements ViewBinding {
  /**
   * The inflated FrameLayout root, returned by getRoot with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Its type comes from the brivatix ui view package; the id it is found by is
   * smart_refresh_layout.
   */
  @NonNull
  public final RefreshView smartRefreshLayout;

  @NonNull
  public final TextView tvNoMoreDataHint;

  private LayoutPkContributionFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull RefreshView smartRefreshLayout, @NonNull TextView tvNoMoreDataHint) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNoMoreDataHint = tvNoMoreDataHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkContributionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation, without a parent or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkContributionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means root is the layout's FrameLayout, never the parent.
    View root = inflater.inflate(R.layout.layout_pk_contribution_fragment, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkContributionFragmentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so a break leaves the failing id in place.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked only after recycler_view is found, so a layout missing both reports recycler_view.
      id = R.id.smart_refresh_layout;
      RefreshView smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_more_data_hint;
      TextView tvNoMoreDataHint = rootView.findViewById(id);
      if (tvNoMoreDataHint == null) {
        break missingId;
      }

      // Any root type other than FrameLayout fails this cast with ClassCastException.
      return new LayoutPkContributionFragmentBinding((FrameLayout) rootView, recyclerView, smartRefreshLayout, tvNoMoreDataHint);
    }
    // Maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
