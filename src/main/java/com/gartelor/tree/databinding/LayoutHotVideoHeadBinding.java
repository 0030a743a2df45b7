/*
 * Binds layout_hot_video_head. Its rank_layout child is wrapped in a nested
 * LayoutRankLiveContainerBinding, and its recycler_view is kept directly. bind resolves
 * rank_layout first, binds it, then looks up recycler_view, and finally casts the root to
 * LinearLayout.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds the views of layout_hot_video_head that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutHotVideoHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutRankLiveContainerBinding rankLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutHotVideoHeadBinding(@NonNull LinearLayout rootView, @NonNull LayoutRankLiveContainerBinding rankLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.rankLayout = rankLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotVideoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotVideoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hot_video_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotVideoHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rank_layout;
      View rankLayout = rootView.findViewById(id);
      if (rankLayout == null) {
        break missingId;
      }
      // The nested bind requires all twelve of its own children and casts rank_layout to
      // LinearLayout. If any of these fails, it throws its own exception before recycler_view here
      // is looked up.
      LayoutRankLiveContainerBinding binding_rankLayout = LayoutRankLiveContainerBinding.bind(rankLayout);

      id = R.id.recycler_view;
      // findViewById searches the whole subtree depth-first, including rank_layout, which also
      // holds a view with the recycler_view id. The view returned is therefore whichever match
      // comes first in tree order.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutHotVideoHeadBinding((LinearLayout) rootView, binding_rankLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
