/*
 * Binds the views of layout_cycle_home_header. inflate builds the tree, adds it to a parent only
 * when asked, and passes the root to bind. bind finds six children by id before casting the root
 * to ConstraintLayout. The binding only holds these references and changes nothing in the views.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds the views of layout_cycle_home_header that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutCycleHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group helper, which is itself a View, so it is found by id like the other
   * children.
   */
  @NonNull
  public final Group headerGroup;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCycle;

  @NonNull
  public final TextView tvHeaderDesc;

  @NonNull
  public final TextView tvHeaderNum;

  @NonNull
  public final TextView tvHeaderTitle;

  private LayoutCycleHomeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Group headerGroup, @NonNull ImageView ivBg, @NonNull ImageView ivCycle, @NonNull TextView tvHeaderDesc, @NonNull TextView tvHeaderNum, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.headerGroup = headerGroup;
    this.ivBg = ivBg;
    this.ivCycle = ivCycle;
    this.tvHeaderDesc = tvHeaderDesc;
    this.tvHeaderNum = tvHeaderNum;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCycleHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCycleHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout parameters; the explicit addView
    // below attaches the view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cycle_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCycleHomeHeaderBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when break leaves the labeled block it still holds the
    // first id that was not found. Lookups run in the order written, so with both iv_bg and
    // tv_header_num missing the error names iv_bg.
    int id;
    missingId: {
      id = R.id.header_group;
      Group headerGroup = rootView.findViewById(id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cycle;
      ImageView ivCycle = rootView.findViewById(id);
      if (ivCycle == null) {
        break missingId;
      }

      id = R.id.tv_header_desc;
      TextView tvHeaderDesc = rootView.findViewById(id);
      if (tvHeaderDesc == null) {
        break missingId;
      }

      id = R.id.tv_header_num;
      TextView tvHeaderNum = rootView.findViewById(id);
      if (tvHeaderNum == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = rootView.findViewById(id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      return new LayoutCycleHomeHeaderBinding((ConstraintLayout) rootView, headerGroup, ivBg, ivCycle, tvHeaderDesc, tvHeaderNum, tvHeaderTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if these resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
