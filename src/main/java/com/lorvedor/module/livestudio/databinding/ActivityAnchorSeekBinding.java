/*
 * Binds the activity_anchor_seek layout to typed final fields; its ConstraintLayout root must
 * contain a toolbar view and a fragment container. The inflate overloads create the tree and pass
 * it to bind, which finds both children by id and only then builds the instance, so neither field
 * is ever null.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.CustomToolBar;
import com.lorvedor.module.livestudio.R;

public final class ActivityAnchorSeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final FragmentContainerView fragmentView;

  private ActivityAnchorSeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull FragmentContainerView fragmentView) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.fragmentView = fragmentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not forwarded to the inflater; attaching happens through the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_anchor_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorSeekBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The toolbar is looked up first, so if both ids were absent the message would name
    // custom_tool_bar.
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = (CustomToolBar) rootView.findViewById(id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.fragment_view;
      FragmentContainerView fragmentView = (FragmentContainerView) rootView.findViewById(id);
      if (fragmentView == null) {
        break missingId;
      }

      // The cast requires the given root itself to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityAnchorSeekBinding((ConstraintLayout) rootView, customToolBar, fragmentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
