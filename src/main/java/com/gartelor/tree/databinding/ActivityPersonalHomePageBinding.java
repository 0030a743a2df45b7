/*
 * Binds a layout whose only typed view is its RefreshView root. The inflate overloads inflate the
 * layout and pass the root to bind, which does no child lookups and just wraps the root.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.rose.lily.R;

public final class ActivityPersonalHomePageBinding implements ViewBinding {
  @NonNull
  private final RefreshView rootView;

  private ActivityPersonalHomePageBinding(@NonNull RefreshView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalHomePageBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a RefreshView.
    return new ActivityPersonalHomePageBinding((RefreshView) rootView);
  }
}
