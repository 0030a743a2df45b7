/*
 * Ties the anchor_state_view layout to a caller's parent: inflate adds the layout's children
 * directly into that parent, and bind then treats the parent itself as the root. It looks up the
 * name text view and yd view beneath that root, and getRoot hands the parent back.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of anchor_state_view that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class AnchorStateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View ydView;

  private AnchorStateViewBinding(@NonNull View rootView, @NonNull TextView nameTv, @NonNull View ydView) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.ydView = ydView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorStateViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message parent rather than inside
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the children and returns parent, so
    // bind receives the parent rather than a new root.
    inflater.inflate(R.layout.anchor_state_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AnchorStateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.yd_view;
      View ydView = rootView.findViewById(id);
      if (ydView == null) {
        break missingId;
      }

      return new AnchorStateViewBinding(rootView, nameTv, ydView);
    }
    // id still holds the id whose lookup failed, so for name_tv found but yd_view absent the
    // message carries the resource name of yd_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
