/*
 * Holds typed references to the views of the chat_display_video_layout layout so callers reach
 * them without repeated lookups. Either inflate builds the view tree and passes it to bind, or a
 * caller hands an already-inflated root straight to bind. bind resolves four required child views
 * by id and throws a NullPointerException naming the first one it cannot find. Every field is
 * final and is set once in the private constructor, so a binding never changes after bind returns
 * it.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view_new.media2.IjkVideoView;
import com.rose.lily.R;

public final class ChatDisplayVideoLayoutBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so a root of any other type fails with
   * ClassCastException before the object is built.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final IjkVideoView ijkPlayer;

  @NonNull
  public final SeekBar seekbarProgress;

  @NonNull
  public final View statusView;

  private ChatDisplayVideoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView iconBack, @NonNull IjkVideoView ijkPlayer,
      @NonNull SeekBar seekbarProgress, @NonNull View statusView) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.ijkPlayer = ijkPlayer;
    this.seekbarProgress = seekbarProgress;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDisplayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDisplayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false stops it attaching
    // the view, so attachment happens only on request below; with attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.chat_display_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDisplayVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error below.
    // id keeps the last id tried, so the message names the first view that was missing.
    missingId: {
      id = R.id.icon_back;
      AppCompatImageView iconBack = (AppCompatImageView) rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.ijk_player;
      IjkVideoView ijkPlayer = (IjkVideoView) rootView.findViewById(id);
      if (ijkPlayer == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      SeekBar seekbarProgress = (SeekBar) rootView.findViewById(id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.status_view;
      // statusView is kept as a plain View, so any view type under status_view is accepted without
      // a cast.
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      return new ChatDisplayVideoLayoutBinding((FrameLayout) rootView, iconBack, ijkPlayer,
          seekbarProgress, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
