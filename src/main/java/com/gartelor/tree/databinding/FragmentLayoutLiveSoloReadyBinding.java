/*
 * Wraps an inflated fragment_layout_live_solo_ready tree and holds its Button,
 * MoreRecommendAttentionContainer, RefreshView and RecyclerView. Callers obtain it through inflate
 * or bind. bind checks the four ids in a fixed order and builds the object only when all of them
 * resolve, so no field is ever null.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.qz.video.view_new.MoreRecommendAttentionContainer;
import com.rose.lily.R;

/**
 * Holds the views of fragment_layout_live_solo_ready that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class FragmentLayoutLiveSoloReadyBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, whose return type is narrowed from
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartMatching;

  @NonNull
  public final MoreRecommendAttentionContainer layoutMoreRecommendFriendContainer;

  @NonNull
  public final RefreshView smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this constructor, and it does so after every argument has been checked for
   * null.
   */
  private FragmentLayoutLiveSoloReadyBinding(@NonNull LinearLayout rootView, @NonNull Button btnStartMatching,
      @NonNull MoreRecommendAttentionContainer layoutMoreRecommendFriendContainer,
      @NonNull RefreshView smartRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnStartMatching = btnStartMatching;
    this.layoutMoreRecommendFriendContainer = layoutMoreRecommendFriendContainer;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutLiveSoloReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutLiveSoloReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. If attachToParent is true, the root is added afterwards with
    // addView, which puts it last among parent's children.
    View root = inflater.inflate(R.layout.fragment_layout_live_solo_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutLiveSoloReadyBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order btn_start_matching, layout_more_recommend_friend_container,
    // smart_refresh_layout, recycler_view. When several are absent, only the earliest in this
    // order is reported; for example, lacking both of the last two reports smart_refresh_layout.
    missingId: {
      id = R.id.btn_start_matching;
      Button btnStartMatching = rootView.findViewById(id);
      if (btnStartMatching == null) {
        break missingId;
      }

      id = R.id.layout_more_recommend_friend_container;
      MoreRecommendAttentionContainer layoutMoreRecommendFriendContainer = rootView.findViewById(id);
      if (layoutMoreRecommendFriendContainer == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      RefreshView smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLayoutLiveSoloReadyBinding((LinearLayout) rootView, btnStartMatching,
          layoutMoreRecommendFriendContainer, smartRefreshLayout, recyclerView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. The
    // exception is an unchecked NullPointerException, so callers need not declare it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
