/*
 * Gives typed access to the media player layout: inflate builds the view tree without attaching
 * it, adds it to parent only when asked, and passes it to bind. bind resolves the constraint root,
 * the remote link-mic frame, the top guideline and the TXCloudVideoView. The constructor is
 * private and called only from bind, so an instance exists only once all four views were found.
 */
package com.brivatix.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Holds the views of ev_live_sdk_view_ev_meida_player that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class EvLiveSdkViewEvMeidaPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flLinkMicRemoteVideo;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final TXCloudVideoView txCloudVideoView;

  private EvLiveSdkViewEvMeidaPlayerBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flLinkMicRemoteVideo, @NonNull Guideline guideLineTop, @NonNull TXCloudVideoView txCloudVideoView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flLinkMicRemoteVideo = flLinkMicRemoteVideo;
    this.guideLineTop = guideLineTop;
    this.txCloudVideoView = txCloudVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLiveSdkViewEvMeidaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, with no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLiveSdkViewEvMeidaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater set the root's layout params from parent
    // while still returning the root itself, not parent.
    View root = inflater.inflate(R.layout.ev_live_sdk_view_ev_meida_player, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLiveSdkViewEvMeidaPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the missing view.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.fl_link_mic_remote_video;
      FrameLayout flLinkMicRemoteVideo = rootView.findViewById(id);
      if (flLinkMicRemoteVideo == null) {
        break missingId;
      }

      id = R.id.guide_line_top;
      Guideline guideLineTop = rootView.findViewById(id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.tx_cloud_video_view;
      TXCloudVideoView txCloudVideoView = rootView.findViewById(id);
      if (txCloudVideoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new EvLiveSdkViewEvMeidaPlayerBinding((LinearLayout) rootView, clRoot, flLinkMicRemoteVideo, guideLineTop, txCloudVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
