/*
 * Inflates layout_guard_tip1 into a supplied parent and binds that parent, exposing only the
 * iv_close ImageView. The parent must be non-null, and getRoot afterwards returns that same
 * parent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of layout_guard_tip1 that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutGuardTip1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so holders come only from inflate or bind.
   */
  private LayoutGuardTip1Binding(@NonNull View rootView, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuardTip1Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop null at runtime; this check fails fast with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent right away; calling this twice adds them twice.
    inflater.inflate(R.layout.layout_guard_tip1, parent);
    // bind searches from parent, so an iv_close already under parent can be found before the new
    // one.
    return bind(parent);
  }

  @NonNull
  public static LayoutGuardTip1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Keeps rootView uncast, so any View type can serve as root.
      return new LayoutGuardTip1Binding(rootView, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
