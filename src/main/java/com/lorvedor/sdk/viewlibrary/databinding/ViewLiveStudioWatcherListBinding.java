/*
 * Binds the watcher list layout, a LinearLayout root holding recycler_view. inflate builds the
 * layout as a separate tree, optionally adds it to the parent, and hands its own root to bind.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of view_live_studio_watcher_list that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLiveStudioWatcherListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewLiveStudioWatcherListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioWatcherListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root carries no parent-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioWatcherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout root, not parent; an explicit
    // addView follows when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_studio_watcher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioWatcherListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after recycler_view is found; bind on a view of
      // another class therefore fails with a ClassCastException.
      return new ViewLiveStudioWatcherListBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
