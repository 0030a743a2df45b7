/*
 * Collects five views from a media_select_dialog tree (cancle, local_img, local_video, lx and pz)
 * into one object, so callers need not look each one up again. The two inflate overloads build the
 * tree and then call bind. bind can also be used alone on a tree built elsewhere, as long as its
 * root is a LinearLayout.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

/**
 * Holds the views of media_select_dialog that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class MediaSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancle;

  @NonNull
  public final ImageView localImg;

  /**
   * Typed as plain View, so the layout may use any view class for local_video, lx and pz.
   */
  @NonNull
  public final View localVideo;

  @NonNull
  public final View lx;

  @NonNull
  public final View pz;

  private MediaSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancle, @NonNull ImageView localImg, @NonNull View localVideo, @NonNull View lx, @NonNull View pz) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.localImg = localImg;
    this.localVideo = localVideo;
    this.lx = lx;
    this.pz = pz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaSelectDialogBinding bind(@NonNull View rootView) {
    // Example: if cancle and local_img are found but local_video is not, id still holds
    // R.id.local_video when the break runs. The message then carries its full name, in the form
    // package:id/local_video.
    int id;
    missingId: {
      id = R.id.cancle;
      Button cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.local_img;
      ImageView localImg = rootView.findViewById(id);
      if (localImg == null) {
        break missingId;
      }

      id = R.id.local_video;
      View localVideo = rootView.findViewById(id);
      if (localVideo == null) {
        break missingId;
      }

      id = R.id.lx;
      View lx = rootView.findViewById(id);
      if (lx == null) {
        break missingId;
      }

      id = R.id.pz;
      View pz = rootView.findViewById(id);
      if (pz == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new MediaSelectDialogBinding((LinearLayout) rootView, cancle, localImg, localVideo, lx, pz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
