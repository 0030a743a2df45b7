/*
 * Binds view_comment_user_level, whose LinearLayout root contains a ConstraintLayout clRoot, an
 * ImageView ivIcon and a TextView tvLevel. inflate produces the root and delegates to bind. bind
 * looks the three children up in that order and builds the instance only when none is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of view_comment_user_level that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewCommentUserLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Distinct from getRoot: this is a child found by R.id.cl_root, whereas getRoot returns the
   * outer LinearLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLevel;

  private ViewCommentUserLevelBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIcon, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_comment_user_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentUserLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_root;
      // The found view is cast to the declared type on assignment, so a view with this id that is
      // not a ConstraintLayout throws ClassCastException.
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      return new ViewCommentUserLevelBinding((LinearLayout) rootView, clRoot, ivIcon, tvLevel);
    }
    // For example, a layout with cl_root and iv_icon but no tv_level arrives here with id set to
    // R.id.tv_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
