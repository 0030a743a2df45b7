/*
 * Binds layout_refresh_with_status_hint_layout, whose LinearLayout root holds an EmptyView, a
 * RecyclerView and a RefreshView. inflate builds the tree and hands it to bind. bind looks up
 * empty_view, recycler_view and smart_refresh_layout in that order and constructs the binding only
 * when all three are present. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.lorvedor.module.livestudio.R;
import com.qz.video.view.EmptyView;

/**
 * Holds the views of layout_refresh_with_status_hint_layout that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutRefreshWithStatusHintLayoutBinding implements ViewBinding {
  /**
   * getRoot's result. Cast from the bound view only after every lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView smartRefreshLayout;

  private LayoutRefreshWithStatusHintLayoutBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyView, @NonNull RecyclerView recyclerView, @NonNull RefreshView smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshWithStatusHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshWithStatusHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument form lets the root take LayoutParams from a parent. A true
    // attachToParent requires that parent to be non-null.
    View root = inflater.inflate(R.layout.layout_refresh_with_status_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshWithStatusHintLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. With empty_view present and recycler_view absent, id stays at
    // R.id.recycler_view, and smart_refresh_layout is never searched.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // The field name differs from the RefreshView type, but the binding field comes from the id
      // smart_refresh_layout. Renaming that id in the layout renames this lookup.
      RefreshView smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new LayoutRefreshWithStatusHintLayoutBinding((LinearLayout) rootView, emptyView, recyclerView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
