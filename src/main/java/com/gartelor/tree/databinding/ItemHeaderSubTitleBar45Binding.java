/*
 * Wraps the LinearLayout inflated from item_header_sub_title_bar_45 and exposes it a second time
 * as llTitleBar45. Views come from the inflate overloads or from an existing view passed to bind,
 * and bind builds the binding without searching for any child.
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

public final class ItemHeaderSubTitleBar45Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleBar45;

  private ItemHeaderSubTitleBar45Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitleBar45) {
    this.rootView = rootView;
    this.llTitleBar45 = llTitleBar45;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderSubTitleBar45Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderSubTitleBar45Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_sub_title_bar_45, parent, false);
    // If attachToParent is true while parent is null, this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderSubTitleBar45Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llTitleBar45 is the root itself, so both fields hold the same object and there is no lookup
    // that could fail.
    LinearLayout llTitleBar45 = (LinearLayout) rootView;
    // A root of any type other than LinearLayout throws ClassCastException at this cast.
    return new ItemHeaderSubTitleBar45Binding((LinearLayout) rootView, llTitleBar45);
  }
}
