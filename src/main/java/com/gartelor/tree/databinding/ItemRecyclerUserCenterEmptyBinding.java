/*
 * Wraps an inflated item_recycler_user_center_empty tree in a binding whose rootView and emptyView
 * are the same LinearLayout; inflate builds the tree and hands it to bind, which does no id
 * lookup.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds the views of item_recycler_user_center_empty that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ItemRecyclerUserCenterEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the one root to both constructor parameters.
   */
  @NonNull
  public final LinearLayout emptyView;

  private ItemRecyclerUserCenterEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerUserCenterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerUserCenterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view yet; the addView below does that, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_user_center_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerUserCenterEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a LinearLayout.
    LinearLayout emptyView = (LinearLayout) rootView;
    return new ItemRecyclerUserCenterEmptyBinding((LinearLayout) rootView, emptyView);
  }
}
