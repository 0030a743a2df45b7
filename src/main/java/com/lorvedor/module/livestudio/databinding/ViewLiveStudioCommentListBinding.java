/*
 * Binds a layout whose root is itself a RecyclerViewAtViewPager2 and which has no child views to
 * look up. bind only checks for null and casts, so the binding's root and its single recyclerView
 * field refer to the same object.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.RecyclerViewAtViewPager2;

public final class ViewLiveStudioCommentListBinding implements ViewBinding {
  @NonNull
  private final RecyclerViewAtViewPager2 rootView;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  private ViewLiveStudioCommentListBinding(@NonNull RecyclerViewAtViewPager2 rootView,
      @NonNull RecyclerViewAtViewPager2 recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerViewAtViewPager2 getRoot() {
    // The same object as recyclerView, since bind passes one cast view for both.
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent or attachment; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_studio_comment_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioCommentListBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id happens; the root itself is the list, and any other view type throws
    // ClassCastException here.
    RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2) rootView;

    return new ViewLiveStudioCommentListBinding((RecyclerViewAtViewPager2) rootView, recyclerView);
  }
}
