/*
 * Binds the view_user_photo layout: inflate creates the layout and passes its root to bind. bind
 * looks up the head image and the vip image in that order and keeps them with the root. It stores
 * each id before the search, so the first view not found is the one that the thrown exception
 * names.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.talteren.bridge.R;

/**
 * Holds the views of view_user_photo that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewUserPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView viewUserPhotoHead;

  @NonNull
  public final ImageView viewUserPhotoVip;

  private ViewUserPhotoBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView viewUserPhotoHead, @NonNull ImageView viewUserPhotoVip) {
    this.rootView = rootView;
    this.viewUserPhotoHead = viewUserPhotoHead;
    this.viewUserPhotoVip = viewUserPhotoVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind works on the layout root; with attachToParent true the
    // root is added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.view_user_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserPhotoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves the failing id here.
    int id;
    missingId: {
      id = R.id.view_user_photo_head;
      ShapeableImageView viewUserPhotoHead = rootView.findViewById(id);
      if (viewUserPhotoHead == null) {
        break missingId;
      }

      id = R.id.view_user_photo_vip;
      ImageView viewUserPhotoVip = rootView.findViewById(id);
      if (viewUserPhotoVip == null) {
        break missingId;
      }

      // The layout root has to be a LinearLayout for this cast; another root type throws
      // ClassCastException.
      return new ViewUserPhotoBinding((LinearLayout) rootView, viewUserPhotoHead, viewUserPhotoVip);
    }
    // Runs only when a lookup broke out of the block; getResourceName turns the stored id into the
    // readable name used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
