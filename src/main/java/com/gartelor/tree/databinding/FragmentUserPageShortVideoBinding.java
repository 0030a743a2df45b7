/*
 * Wraps an inflated fragment_user_page_short_video tree and exposes its RecyclerView and
 * RefreshView. Either inflate overload creates the tree and calls bind. bind returns a new
 * instance on each call, so binding the same root twice yields two objects over the same views.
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
 * Holds the views of fragment_user_page_short_video that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class FragmentUserPageShortVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  private FragmentUserPageShortVideoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPageShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPageShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root's layout attributes
    // become parent-typed layout params without changing which view is returned.
    View root = inflater.inflate(R.layout.fragment_user_page_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPageShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // recycler_view is resolved before refresh_view; on the first null, the break leaves id
    // pointing at that id for the error message.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // No lookup is done for the root itself; it is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentUserPageShortVideoBinding((LinearLayout) rootView, recyclerView, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
