/*
 * Wraps a view with no child fields; inflate merges the view_bottom_tab layout into the given
 * parent and binds the parent itself, so getRoot returns that container.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;


import com.lorvedor.module.livestudio.R;
import java.util.Objects;

public final class ViewBottomTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewBottomTabBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This overload attaches to parent, so the inflated content becomes the parent's children and
    // parent is the only usable root.
    inflater.inflate(R.layout.view_bottom_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBottomTabBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ViewBottomTabBinding(rootView);
  }
}
