/*
 * Binds layout_punish_progress, whose content is inflated directly into a required parent and
 * whose only exposed child is the progress ProgressBar. bind receives that parent, so getRoot
 * returns it and the lookup covers its whole subtree.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of layout_punish_progress that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutPunishProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progress;

  private LayoutPunishProgressBinding(@NonNull View rootView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPunishProgressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the argument name, since the content has nowhere to go without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches because parent is non-null; the returned view is ignored, and parent is bound
    // instead.
    inflater.inflate(R.layout.layout_punish_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPunishProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root.
      return new LayoutPunishProgressBinding(rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
