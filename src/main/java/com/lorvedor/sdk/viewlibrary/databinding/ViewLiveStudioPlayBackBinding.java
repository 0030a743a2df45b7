/*
 * Binds the six playback-bar views of view_live_studio_play_back: the media controller image, the
 * private-letter button, an operation Group, the seek bar and the duration and progress texts.
 * inflate attaches the layout into the caller's parent and binds the parent, which stays the root.
 * bind first rejects a null rootView with an exception naming it, then resolves the six ids in
 * field order.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarMoreButton;

/**
 * Holds the views of view_live_studio_play_back that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLiveStudioPlayBackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView liveStudioBottomBarMediaController;

  @NonNull
  public final LiveStudioBottomBarMoreButton liveStudioBottomPrivateLetter;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references at once, so showing
   * or hiding operationGroup changes those views together.
   */
  @NonNull
  public final Group operationGroup;

  @NonNull
  public final AppCompatSeekBar playBackSeekBarProgress;

  @NonNull
  public final AppCompatTextView playBackTvDuration;

  @NonNull
  public final AppCompatTextView playbackTvProgress;

  /**
   * playBackTvDuration and playbackTvProgress share a type, so swapping their arguments compiles
   * but crosses the two texts; their names differ in capitalisation, following the ids
   * play_back_tv_duration and playback_tv_progress.
   */
  private ViewLiveStudioPlayBackBinding(@NonNull View rootView,
      @NonNull AppCompatImageView liveStudioBottomBarMediaController,
      @NonNull LiveStudioBottomBarMoreButton liveStudioBottomPrivateLetter, @NonNull Group operationGroup,
      @NonNull AppCompatSeekBar playBackSeekBarProgress, @NonNull AppCompatTextView playBackTvDuration,
      @NonNull AppCompatTextView playbackTvProgress) {
    this.rootView = rootView;
    this.liveStudioBottomBarMediaController = liveStudioBottomBarMediaController;
    this.liveStudioBottomPrivateLetter = liveStudioBottomPrivateLetter;
    this.operationGroup = operationGroup;
    this.playBackSeekBarProgress = playBackSeekBarProgress;
    this.playBackTvDuration = playBackTvDuration;
    this.playbackTvProgress = playbackTvProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPlayBackBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent would give the inflater no root to attach into and bind nothing to search, so
    // it is refused by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_studio_play_back, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPlayBackBinding bind(@NonNull View rootView) {
    // Checked before the labeled block so a null root reports rootView rather than failing inside
    // findViewById.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    // Each lookup stores its id first; the first null result breaks out with id naming that view,
    // e.g. a layout lacking operation_group reports it even if the seek bar is also absent, since
    // later ids are never tried.
    missingId: {
      id = R.id.live_studio_bottom_bar_media_controller;
      AppCompatImageView liveStudioBottomBarMediaController = rootView.findViewById(id);
      if (liveStudioBottomBarMediaController == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_private_letter;
      LiveStudioBottomBarMoreButton liveStudioBottomPrivateLetter = rootView.findViewById(id);
      if (liveStudioBottomPrivateLetter == null) {
        break missingId;
      }

      id = R.id.operation_group;
      Group operationGroup = rootView.findViewById(id);
      if (operationGroup == null) {
        break missingId;
      }

      id = R.id.play_back_seek_bar_progress;
      AppCompatSeekBar playBackSeekBarProgress = rootView.findViewById(id);
      if (playBackSeekBarProgress == null) {
        break missingId;
      }

      id = R.id.play_back_tv_duration;
      AppCompatTextView playBackTvDuration = rootView.findViewById(id);
      if (playBackTvDuration == null) {
        break missingId;
      }

      id = R.id.playback_tv_progress;
      AppCompatTextView playbackTvProgress = rootView.findViewById(id);
      if (playbackTvProgress == null) {
        break missingId;
      }

      return new ViewLiveStudioPlayBackBinding(rootView, liveStudioBottomBarMediaController,
          liveStudioBottomPrivateLetter, operationGroup, playBackSeekBarProgress, playBackTvDuration, playbackTvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
