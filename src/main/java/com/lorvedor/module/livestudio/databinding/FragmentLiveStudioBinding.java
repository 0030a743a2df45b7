/*
 * Gives typed access to the seven child views of fragment_live_studio under its FrameLayout root.
 * These are the clear-screen layout, the media player view, the input panel, an untyped empty
 * view, the PK view, the status view and the rainy envelope container. Both inflate overloads
 * produce the view tree and call bind, which looks up the seven ids in a fixed order and throws on
 * the first one that is absent. A returned binding therefore holds a non-null reference for each
 * field, fixed for its lifetime.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.live.watcher.view.EVMediaPlayerView;
import com.lorvedor.module.livestudio.view.ClearScreenLayout;
import com.lorvedor.module.livestudio.view.InputPanelView;
import com.lorvedor.module.livestudio.view.RainyEnvelopViewContainer;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKView;

/**
 * Holds the views of fragment_live_studio that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class FragmentLiveStudioBinding implements ViewBinding {
  /**
   * Unlike most bindings in this package the root here is a FrameLayout, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClearScreenLayout clearScreenLayout;

  @NonNull
  public final EVMediaPlayerView evMediaPlayerView;

  @NonNull
  public final InputPanelView inputPanelView;

  /**
   * Typed as plain View, so callers get no widget-specific methods through this field without a
   * cast of their own.
   */
  @NonNull
  public final View liveStudioEmptyView;

  @NonNull
  public final LiveStudioPKView liveStudioPkView;

  @NonNull
  public final LiveStatusView liveStatusView;

  @NonNull
  public final RainyEnvelopViewContainer layoutRainyEnvelopContainer;

  private FragmentLiveStudioBinding(@NonNull FrameLayout rootView, @NonNull ClearScreenLayout clearScreenLayout, @NonNull EVMediaPlayerView evMediaPlayerView, @NonNull InputPanelView inputPanelView, @NonNull View liveStudioEmptyView, @NonNull LiveStudioPKView liveStudioPkView, @NonNull LiveStatusView liveStatusView, @NonNull RainyEnvelopViewContainer layoutRainyEnvelopContainer) {
    this.rootView = rootView;
    this.clearScreenLayout = clearScreenLayout;
    this.evMediaPlayerView = evMediaPlayerView;
    this.inputPanelView = inputPanelView;
    this.liveStudioEmptyView = liveStudioEmptyView;
    this.liveStudioPkView = liveStudioPkView;
    this.liveStatusView = liveStatusView;
    this.layoutRainyEnvelopContainer = layoutRainyEnvelopContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the parent only supplies layout parameters, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_live_studio, parent, false);
    // With true the parent has to be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStudioBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves the failing id in it. For
    // example, if every view up to live_status_view is found but layout_rainy_envelop_container is
    // not, the message names that container.
    missingId: {
      id = R.id.clear_screen_layout;
      ClearScreenLayout clearScreenLayout = rootView.findViewById(id);
      if (clearScreenLayout == null) {
        break missingId;
      }

      id = R.id.ev_media_player_view;
      EVMediaPlayerView evMediaPlayerView = rootView.findViewById(id);
      if (evMediaPlayerView == null) {
        break missingId;
      }

      id = R.id.input_panel_view;
      InputPanelView inputPanelView = rootView.findViewById(id);
      if (inputPanelView == null) {
        break missingId;
      }

      // This lookup accepts any View type, so it fails only when no view carries the id, whatever
      // its class.
      id = R.id.live_studio_empty_view;
      View liveStudioEmptyView = rootView.findViewById(id);
      if (liveStudioEmptyView == null) {
        break missingId;
      }

      id = R.id.live_studio_pk_view;
      LiveStudioPKView liveStudioPkView = rootView.findViewById(id);
      if (liveStudioPkView == null) {
        break missingId;
      }

      id = R.id.live_status_view;
      LiveStatusView liveStatusView = rootView.findViewById(id);
      if (liveStatusView == null) {
        break missingId;
      }

      id = R.id.layout_rainy_envelop_container;
      RainyEnvelopViewContainer layoutRainyEnvelopContainer = rootView.findViewById(id);
      if (layoutRainyEnvelopContainer == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new FragmentLiveStudioBinding((FrameLayout) rootView, clearScreenLayout, evMediaPlayerView, inputPanelView, liveStudioEmptyView, liveStudioPkView, liveStatusView, layoutRainyEnvelopContainer);
    }
    // Builds the exception text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
