/*
 * Wraps an inflated dialog_cycle_notice tree and keeps references to its iv_close image and
 * tv_notice text. The one-argument inflate delegates with no parent, and the three-argument one
 * inflates and optionally attaches. Both then call bind, which alone builds instances.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds the views of dialog_cycle_notice that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogCycleNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNotice;

  private DialogCycleNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCycleNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to turn the root's layout attributes into
    // layout params, so those attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCycleNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cycle_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCycleNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_close, then tv_notice. If both are absent, the exception names
    // iv_close, because the first break skips the second lookup. A view found under the right id
    // but of another type fails with ClassCastException at the assignment.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      return new DialogCycleNoticeBinding((LinearLayout) rootView, ivClose, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
