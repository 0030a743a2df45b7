/*
 * Binds the view_live_studio_author_assignment layout, whose LinearLayout root holds a SeekBar and
 * a TextView. Callers use one of the two inflate overloads or pass an existing root to bind.
 * Either way, both lookups run before the private constructor is reached.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of view_live_studio_author_assignment that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLiveStudioAuthorAssignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvProgress;

  private ViewLiveStudioAuthorAssignmentBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioAuthorAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root gets no layout params from one and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioAuthorAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take its layout params from parent. The root
    // is added only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_studio_author_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioAuthorAssignmentBinding bind(@NonNull View rootView) {
    int id;
    // The seek bar is checked before the progress text, so when both are missing the message names
    // seek_bar.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a LinearLayout ends in ClassCastException instead of
      // the missing-view message.
      return new ViewLiveStudioAuthorAssignmentBinding((LinearLayout) rootView, seekBar, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
