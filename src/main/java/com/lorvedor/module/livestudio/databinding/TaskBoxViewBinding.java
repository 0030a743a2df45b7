/*
 * Provides typed handles to the root LinearLayout of task_box_view and to its img ImageView, lqTv
 * view and timeTv TextView. bind makes one ordered pass of lookups on the root and builds the
 * instance only after all three succeed. The inflate overloads are thin front ends that create the
 * root first.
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
 * Holds the views of task_box_view that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class TaskBoxViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Declared as plain View, so callers get no TextView methods on it without a cast.
   */
  @NonNull
  public final View lqTv;

  @NonNull
  public final TextView timeTv;

  private TaskBoxViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView img, @NonNull View lqTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.img = img;
    this.lqTv = lqTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskBoxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_box_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskBoxViewBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: img is checked before lq_tv and time_tv, so a layout
    // missing both lq_tv and time_tv reports lq_tv.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lq_tv;
      View lqTv = rootView.findViewById(id);
      if (lqTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new TaskBoxViewBinding((LinearLayout) rootView, img, lqTv, timeTv);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
