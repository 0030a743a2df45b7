/*
 * Binds the views of fragment_rank_details, whose root is itself a StateLayout, to typed fields.
 * bind looks up recycler_view and smart_refresh_layout by ID and takes stateLayout straight from
 * the root, so only those two lookups can fail.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.qz.video.view.StateLayout;
import com.rose.lily.R;

public final class FragmentRankDetailsBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView smartRefreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  private FragmentRankDetailsBinding(@NonNull StateLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RefreshView smartRefreshLayout,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below so that bind gets the new root.
    View root = inflater.inflate(R.layout.fragment_rank_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      RefreshView smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // No ID lookup here: stateLayout is the root cast to StateLayout, so stateLayout and
      // getRoot() return the same object. A root of any other type throws ClassCastException.
      StateLayout stateLayout = (StateLayout) rootView;

      return new FragmentRankDetailsBinding((StateLayout) rootView, recyclerView, smartRefreshLayout,
          stateLayout);
    }
    // id can only name recycler_view or smart_refresh_layout here, since the root cast has no ID
    // to report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
