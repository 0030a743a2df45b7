/*
 * Gives typed access to three views of activity_cycle_choose: a NavigationTitleBar, a RefreshView
 * and a RecyclerView. inflate creates the tree from the layout and hands its root to bind, which
 * resolves the three ids in order and builds the binding only when all of them are present.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.qz.video.activity_new.view.NavigationTitleBar;
import com.rose.lily.R;

/**
 * Holds the views of activity_cycle_choose that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ActivityCycleChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationTitleBar ntb;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final RecyclerView rvCycle;

  private ActivityCycleChooseBinding(@NonNull LinearLayout rootView, @NonNull NavigationTitleBar ntb, @NonNull RefreshView refreshView, @NonNull RecyclerView rvCycle) {
    this.rootView = rootView;
    this.ntb = ntb;
    this.refreshView = refreshView;
    this.rvCycle = rvCycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCycleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCycleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if there is one, only decides the root's layout params. The tree is attached by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cycle_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCycleChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ntb;
      // The assignment narrows the found view to NavigationTitleBar, so a view of another type
      // under this id throws ClassCastException instead of being treated as missing.
      NavigationTitleBar ntb = rootView.findViewById(id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_cycle;
      RecyclerView rvCycle = rootView.findViewById(id);
      if (rvCycle == null) {
        break missingId;
      }

      // The root is cast without a check, so bind only accepts a tree whose root is a
      // LinearLayout.
      return new ActivityCycleChooseBinding((LinearLayout) rootView, ntb, refreshView, rvCycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
