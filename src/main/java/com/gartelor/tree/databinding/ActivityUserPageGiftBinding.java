/*
 * Binds activity_user_page_gift to an object holding its root and one CustomToolBar. bind needs
 * only that single id to resolve, and inflate builds the tree before calling it.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.CustomToolBar;
import com.rose.lily.R;

/**
 * Holds the views of activity_user_page_gift that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ActivityUserPageGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  private ActivityUserPageGiftBinding(@NonNull LinearLayout rootView, @NonNull CustomToolBar customToolBar) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPageGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPageGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result; with attachToParent true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_user_page_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPageGiftBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block either returns the binding or falls through to the error,
    // where id is always custom_tool_bar.
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = rootView.findViewById(id);
      if (customToolBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type throws
      // ClassCastException.
      return new ActivityUserPageGiftBinding((LinearLayout) rootView, customToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
