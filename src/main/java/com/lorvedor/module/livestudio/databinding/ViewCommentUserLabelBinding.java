/*
 * Gives typed access to view_comment_user_label: its LinearLayout root, the ImageView ivBg and the
 * TextView tvLabel. inflate creates the root, attaches it if asked, and then calls bind. bind
 * checks iv_bg and then tv_label, and constructs the binding once both exist.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of view_comment_user_label that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewCommentUserLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvLabel;

  /**
   * Parameters are taken in the order the fields are declared, matching the arguments that bind
   * passes.
   */
  private ViewCommentUserLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentUserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachment happens below, so a null parent works
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.view_comment_user_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentUserLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_bg is missing, tv_label is never looked up and the error names iv_bg.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast of rootView fails with ClassCastException when the root is not a LinearLayout.
      return new ViewCommentUserLabelBinding((LinearLayout) rootView, ivBg, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
