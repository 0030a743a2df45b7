/*
 * Binds view_float_pk_button into a parent view. inflate attaches the layout's content to the
 * given parent and binds the parent, resolving the ivPkIcon image and the tvStatus text. Views in
 * the parent from other layouts fall in the same search, so the ids must not collide with them.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of view_float_pk_button that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewFloatPkButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPkIcon;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private ViewFloatPkButtonBinding(@NonNull View rootView, @NonNull ImageView ivPkIcon, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivPkIcon = ivPkIcon;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatPkButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_float_pk_button, parent);
    // parent, not the inflated content, becomes the root, so getRoot returns the caller's own
    // view.
    return bind(parent);
  }

  @NonNull
  public static ViewFloatPkButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pk_icon;
      ImageView ivPkIcon = rootView.findViewById(id);
      if (ivPkIcon == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ViewFloatPkButtonBinding(rootView, ivPkIcon, tvStatus);
    }
    // Reached only through a break; id then names iv_pk_icon or tv_status, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
