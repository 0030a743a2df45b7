/*
 * Connects the dialog_anchor_task layout to typed references for its group, list, refresh view and
 * three text views. Both inflate methods build the layout with the parent used only for layout
 * parameters. They add it to the parent only on request and hand the root to bind. bind resolves
 * the ids in a fixed order below that root and stores each view in a final field, so one instance
 * stays tied to one inflated tree.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of dialog_anchor_task that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogAnchorTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Group groupAnchor;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvMall;

  @NonNull
  public final TextView tvTitle;

  private DialogAnchorTaskBinding(@NonNull LinearLayout rootView, @NonNull Group groupAnchor, @NonNull RecyclerView recyclerView, @NonNull RefreshView refreshView, @NonNull TextView tvBalance, @NonNull TextView tvMall, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupAnchor = groupAnchor;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.tvBalance = tvBalance;
    this.tvMall = tvMall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static DialogAnchorTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; it then returns the new root rather than
    // parent, which bind needs because it casts the root to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_anchor_task, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorTaskBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.group_anchor;
      Group groupAnchor = rootView.findViewById(id);
      if (groupAnchor == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_mall;
      TextView tvMall = rootView.findViewById(id);
      if (tvMall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example
      // when bind is called with a view from inside the dialog rather than its root.
      return new DialogAnchorTaskBinding((LinearLayout) rootView, groupAnchor, recyclerView, refreshView, tvBalance, tvMall, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
