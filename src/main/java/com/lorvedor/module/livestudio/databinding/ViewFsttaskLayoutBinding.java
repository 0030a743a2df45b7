/*
 * Binds view_fsttask_layout to its LinearLayout root and three children: openTask as a plain View,
 * and the TextViews tvAnchorUnopenTask and tvGiveGift. inflate builds the tree and calls bind.
 * bind finds open_task, tv_anchor_unopen_task and tv_give_gift in that order, stops at the first
 * one that is absent, and otherwise builds the instance.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of view_fsttask_layout that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewFsttaskLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View openTask;

  @NonNull
  public final TextView tvAnchorUnopenTask;

  @NonNull
  public final TextView tvGiveGift;

  private ViewFsttaskLayoutBinding(@NonNull LinearLayout rootView, @NonNull View openTask, @NonNull TextView tvAnchorUnopenTask, @NonNull TextView tvGiveGift) {
    this.rootView = rootView;
    this.openTask = openTask;
    this.tvAnchorUnopenTask = tvAnchorUnopenTask;
    this.tvGiveGift = tvGiveGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFsttaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFsttaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fsttask_layout, parent, false);
    // With attachToParent true and parent null, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFsttaskLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The block returns on success; control falls out of it only through a break, which leaves
      // id set to the view that failed.
      id = R.id.open_task;
      View openTask = rootView.findViewById(id);
      if (openTask == null) {
        break missingId;
      }

      id = R.id.tv_anchor_unopen_task;
      TextView tvAnchorUnopenTask = rootView.findViewById(id);
      if (tvAnchorUnopenTask == null) {
        break missingId;
      }

      id = R.id.tv_give_gift;
      TextView tvGiveGift = rootView.findViewById(id);
      if (tvGiveGift == null) {
        break missingId;
      }

      return new ViewFsttaskLayoutBinding((LinearLayout) rootView, openTask, tvAnchorUnopenTask, tvGiveGift);
    }
    // For example, if open_task exists but tv_anchor_unopen_task does not, tv_give_gift is never
    // looked up and this names tv_anchor_unopen_task.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
