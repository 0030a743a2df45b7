/*
 * Binds view_anchor_live_status by inflating it into a required parent and then searching that
 * parent for the ivErrorPoint and ivPoint images. The parent becomes the binding's root, and a
 * binding is returned only when both images are found.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of view_anchor_live_status that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewAnchorLiveStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivErrorPoint;

  @NonNull
  public final ImageView ivPoint;

  private ViewAnchorLiveStatusBinding(@NonNull View rootView, @NonNull ImageView ivErrorPoint, @NonNull ImageView ivPoint) {
    this.rootView = rootView;
    this.ivErrorPoint = ivErrorPoint;
    this.ivPoint = ivPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnchorLiveStatusBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent as part of inflation, so there is no detached variant and no
    // attachToParent flag here.
    inflater.inflate(R.layout.view_anchor_live_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAnchorLiveStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_error_point is checked first, so if both images are absent the message names it.
      id = R.id.iv_error_point;
      ImageView ivErrorPoint = rootView.findViewById(id);
      if (ivErrorPoint == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = rootView.findViewById(id);
      if (ivPoint == null) {
        break missingId;
      }

      // The stored root is the parent from inflate, not a view created by this layout.
      return new ViewAnchorLiveStatusBinding(rootView, ivErrorPoint, ivPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
