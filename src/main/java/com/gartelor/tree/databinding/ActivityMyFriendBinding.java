/*
 * Binds three views of activity_my_friend: a plain View, a RecyclerView and a RefreshView. inflate
 * builds the tree and passes its root to bind, which looks the ids up in order and returns a
 * binding only when all three exist.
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

import com.brivatix.ui.view.RefreshView;
import com.rose.lily.R;

/**
 * Holds the views of activity_my_friend that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ActivityMyFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view under no_friend_empty_layout satisfies the lookup.
   */
  @NonNull
  public final View noFriendEmptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView smartRefreshLayout;

  private ActivityMyFriendBinding(@NonNull LinearLayout rootView, @NonNull View noFriendEmptyLayout, @NonNull RecyclerView recyclerView, @NonNull RefreshView smartRefreshLayout) {
    this.rootView = rootView;
    this.noFriendEmptyLayout = noFriendEmptyLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFriendBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view. If
    // no_friend_empty_layout and recycler_view are found but smart_refresh_layout is not, the
    // error names smart_refresh_layout.
    int id;
    missingId: {
      id = R.id.no_friend_empty_layout;
      View noFriendEmptyLayout = rootView.findViewById(id);
      if (noFriendEmptyLayout == null) {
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

      // The unchecked cast means this binding only fits trees rooted in a LinearLayout.
      return new ActivityMyFriendBinding((LinearLayout) rootView, noFriendEmptyLayout, recyclerView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
