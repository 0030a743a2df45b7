/*
 * Binds the views of layout_fragment_attention, which include a RefreshView, a RecyclerView and a
 * MoreRecommendAttentionContainer. inflate creates the tree, adds it to parent only when asked,
 * and passes its root to bind. bind finds five children by id in a fixed order and then casts the
 * root to LinearLayout, so renaming or retyping one of these views in the layout fails here at
 * bind time.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.qz.video.view_new.MoreRecommendAttentionContainer;
import com.rose.lily.R;

/**
 * Holds the views of layout_fragment_attention that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutFragmentAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so a caller must cast it to reach anything beyond View members such as
   * visibility.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final MoreRecommendAttentionContainer layoutMoreRecommendFriendContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView smartRefreshLayout;

  @NonNull
  public final TextView tvViewAllUserDynamics;

  private LayoutFragmentAttentionBinding(@NonNull LinearLayout rootView, @NonNull View layoutEmpty, @NonNull MoreRecommendAttentionContainer layoutMoreRecommendFriendContainer, @NonNull RecyclerView recyclerView, @NonNull RefreshView smartRefreshLayout, @NonNull TextView tvViewAllUserDynamics) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutMoreRecommendFriendContainer = layoutMoreRecommendFriendContainer;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvViewAllUserDynamics = tvViewAllUserDynamics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout parameters; addView below attaches it, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentAttentionBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id, so a break leaves id at the first absent view; with
    // recycler_view and tv_view_all_user_dynamics both missing, only recycler_view is reported.
    int id;
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_more_recommend_friend_container;
      // findViewById is generic, so its result is cast to MoreRecommendAttentionContainer; a view
      // with this id of another type throws ClassCastException here instead of being reported as
      // missing.
      MoreRecommendAttentionContainer layoutMoreRecommendFriendContainer = rootView.findViewById(id);
      if (layoutMoreRecommendFriendContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_view_all_user_dynamics;
      TextView tvViewAllUserDynamics = rootView.findViewById(id);
      if (tvViewAllUserDynamics == null) {
        break missingId;
      }

      return new LayoutFragmentAttentionBinding((LinearLayout) rootView, layoutEmpty, layoutMoreRecommendFriendContainer, recyclerView, smartRefreshLayout, tvViewAllUserDynamics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
