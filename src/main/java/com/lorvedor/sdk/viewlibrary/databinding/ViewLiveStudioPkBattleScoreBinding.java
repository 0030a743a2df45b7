/*
 * Binds view_live_studio_pk_battle_score, whose views go straight into a caller's parent. bind
 * then finds a SeekBar and two TextViews in that parent and keeps the parent as the root.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of view_live_studio_pk_battle_score that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLiveStudioPkBattleScoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private ViewLiveStudioPkBattleScoreBinding(@NonNull View rootView, @NonNull SeekBar seekBar, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkBattleScoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, so the NullPointerException carries the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored, since with a non-null root it is that root, and bind is handed
    // parent directly.
    inflater.inflate(R.layout.view_live_studio_pk_battle_score, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPkBattleScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up through the same R.id.seek_bar as the author assignment binding. Since bind
      // searches the whole parent, the first seek_bar found there is the one bound.
      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // rootView is stored uncast, so the root may be any View type.
      return new ViewLiveStudioPkBattleScoreBinding(rootView, seekBar, tvLeft, tvRight);
    }
    // For example, with the seek bar and tv_left present but tv_right missing, the message ends in
    // id/tv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
