/*
 * Binds the gift player views into a caller's container: inflate adds the layout's views straight
 * into parent, then runs bind on parent. The binding's root is therefore parent itself, not a new
 * view. bind finds the four player views anywhere under the view it is given, and the private
 * constructor is reached only from there.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brivatix.resources.R;
import com.brivatix.resources.view.FrameSurfaceView;
import com.brivatix.resources.view.GraffitiPlayerView;
import com.brivatix.resources.view.LocalSVGAPlayerView;
import com.brivatix.resources.view.SlideInOutView;

/**
 * Holds the views of view_gift_player that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewGiftPlayerBinding implements ViewBinding {
  /**
   * Declared as a plain View, so bind accepts any container and needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameSurfaceView frameSurfaceView;

  @NonNull
  public final GraffitiPlayerView graffitiPlayerView;

  @NonNull
  public final LocalSVGAPlayerView localSvgapLayerView;

  @NonNull
  public final SlideInOutView slideInOutView;

  private ViewGiftPlayerBinding(@NonNull View rootView, @NonNull FrameSurfaceView frameSurfaceView, @NonNull GraffitiPlayerView graffitiPlayerView, @NonNull LocalSVGAPlayerView localSvgapLayerView, @NonNull SlideInOutView slideInOutView) {
    this.rootView = rootView;
    this.frameSurfaceView = frameSurfaceView;
    this.graffitiPlayerView = graffitiPlayerView;
    this.localSvgapLayerView = localSvgapLayerView;
    this.slideInOutView = slideInOutView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftPlayerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not stop a Java caller from passing null, so it is checked before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; there is no detached
    // variant here.
    inflater.inflate(R.layout.view_gift_player, parent);
    // If parent already held a view with one of these ids, findViewById may return that one rather
    // than the view just added.
    return bind(parent);
  }

  @NonNull
  public static ViewGiftPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_surface_view;
      FrameSurfaceView frameSurfaceView = rootView.findViewById(id);
      if (frameSurfaceView == null) {
        break missingId;
      }

      id = R.id.graffiti_player_view;
      GraffitiPlayerView graffitiPlayerView = rootView.findViewById(id);
      if (graffitiPlayerView == null) {
        break missingId;
      }

      id = R.id.local_svgap_layer_view;
      LocalSVGAPlayerView localSvgapLayerView = rootView.findViewById(id);
      if (localSvgapLayerView == null) {
        break missingId;
      }

      id = R.id.slide_in_out_view;
      SlideInOutView slideInOutView = rootView.findViewById(id);
      if (slideInOutView == null) {
        break missingId;
      }

      return new ViewGiftPlayerBinding(rootView, frameSurfaceView, graffitiPlayerView, localSvgapLayerView, slideInOutView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
