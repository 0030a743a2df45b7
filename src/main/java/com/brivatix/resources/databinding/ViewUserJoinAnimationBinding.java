/*
 * Gives typed access to the user join animation layout: inflate builds it detached, adds it to
 * parent only on request, and hands it to bind. bind resolves the frame surface view, the
 * JoinAnimationView and the SVGA player. Because the private constructor is called only from bind,
 * a binding holds all three views or is never made.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.resources.R;
import com.brivatix.resources.view.FrameSurfaceView;
import com.brivatix.resources.view.JoinAnimationView;
import com.brivatix.resources.view.LocalSVGAPlayerView;

/**
 * Holds the views of view_user_join_animation that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewUserJoinAnimationBinding implements ViewBinding {
  /**
   * Returned by getRoot as the LinearLayout the layout's root was cast to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameSurfaceView frameSurfaceView;

  @NonNull
  public final JoinAnimationView joinAnimationView;

  @NonNull
  public final LocalSVGAPlayerView localSvgapLayerView;

  private ViewUserJoinAnimationBinding(@NonNull LinearLayout rootView, @NonNull FrameSurfaceView frameSurfaceView, @NonNull JoinAnimationView joinAnimationView, @NonNull LocalSVGAPlayerView localSvgapLayerView) {
    this.rootView = rootView;
    this.frameSurfaceView = frameSurfaceView;
    this.joinAnimationView = joinAnimationView;
    this.localSvgapLayerView = localSvgapLayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserJoinAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, with no container to size the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserJoinAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root and not parent comes back; parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_user_join_animation, parent, false);
    // With true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserJoinAnimationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; after a break it is the id that was not found.
    missingId: {
      id = R.id.frame_surface_view;
      FrameSurfaceView frameSurfaceView = rootView.findViewById(id);
      if (frameSurfaceView == null) {
        break missingId;
      }

      id = R.id.join_animation_view;
      JoinAnimationView joinAnimationView = rootView.findViewById(id);
      if (joinAnimationView == null) {
        break missingId;
      }

      id = R.id.local_svgap_layer_view;
      LocalSVGAPlayerView localSvgapLayerView = rootView.findViewById(id);
      if (localSvgapLayerView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new ViewUserJoinAnimationBinding((LinearLayout) rootView, frameSurfaceView, joinAnimationView, localSvgapLayerView);
    }
    // The resource name, not the raw int, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
