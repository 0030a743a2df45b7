/*
 * Binds the view_float_window layout to typed fields. inflate inflates the layout and hands its
 * root to bind, which finds eleven child views by id and passes them, with the root, to the
 * private constructor. A missing view stops bind with a NullPointerException that names its id, so
 * a binding that is returned always holds every view. getRoot returns the root ConstraintLayout
 * that bind received.
 */
package com.renrovia.window.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.BlurryImageView;
import com.rose.lily.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The fields are final and set once, and each is non-null because bind only builds a binding after
 * every lookup has succeeded.
 */
public final class ViewFloatWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurryImageView blurryImageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clVideoView;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final Space spaceMovie;

  @NonNull
  public final Space spaceNormal;

  @NonNull
  public final Space spacePk;

  @NonNull
  public final TXCloudVideoView txCloudVideoView;

  @NonNull
  public final TXCloudVideoView txCloudVideoViewMovie;

  /**
   * Only bind calls this. It stores each view reference as passed, in parameter order.
   */
  private ViewFloatWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurryImageView blurryImageView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clVideoView, @NonNull Guideline guideLine3,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLoading,
      @NonNull Space spaceMovie, @NonNull Space spaceNormal, @NonNull Space spacePk,
      @NonNull TXCloudVideoView txCloudVideoView, @NonNull TXCloudVideoView txCloudVideoViewMovie) {
    this.rootView = rootView;
    this.blurryImageView = blurryImageView;
    this.cardView = cardView;
    this.clVideoView = clVideoView;
    this.guideLine3 = guideLine3;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.spaceMovie = spaceMovie;
    this.spaceNormal = spaceNormal;
    this.spacePk = spacePk;
    this.txCloudVideoView = txCloudVideoView;
    this.txCloudVideoViewMovie = txCloudVideoViewMovie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. The parent only supplies layout params,
    // and the root is added by hand below, so with attachToParent true the parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.view_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatWindowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block is left only through the return, once all eleven views are found. Any
    // break jumps past it with id still holding the failed lookup. E.g. if iv_close is absent, the
    // four lookups before it pass, id is R.id.iv_close, and the exception below carries that
    // resource's full name.
    missingId: {
      id = R.id.blurry_image_view;
      BlurryImageView blurryImageView = rootView.findViewById(id);
      if (blurryImageView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_video_view;
      ConstraintLayout clVideoView = rootView.findViewById(id);
      if (clVideoView == null) {
        break missingId;
      }

      id = R.id.guide_line_3;
      Guideline guideLine3 = rootView.findViewById(id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      AppCompatImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.space_movie;
      Space spaceMovie = rootView.findViewById(id);
      if (spaceMovie == null) {
        break missingId;
      }

      id = R.id.space_normal;
      Space spaceNormal = rootView.findViewById(id);
      if (spaceNormal == null) {
        break missingId;
      }

      id = R.id.space_pk;
      Space spacePk = rootView.findViewById(id);
      if (spacePk == null) {
        break missingId;
      }

      id = R.id.tx_cloud_video_view;
      TXCloudVideoView txCloudVideoView = rootView.findViewById(id);
      if (txCloudVideoView == null) {
        break missingId;
      }

      id = R.id.tx_cloud_video_view_movie;
      TXCloudVideoView txCloudVideoViewMovie = rootView.findViewById(id);
      if (txCloudVideoViewMovie == null) {
        break missingId;
      }

      // findViewById also checks rootView itself, and the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ViewFloatWindowBinding((ConstraintLayout) rootView, blurryImageView, cardView,
          clVideoView, guideLine3, ivClose, ivLoading, spaceMovie, spaceNormal, spacePk,
          txCloudVideoView, txCloudVideoViewMovie);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the view as it
    // is declared in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
