/*
 * Gives typed access to the LinearLayout root of item_header_title_bar and has no child fields.
 * The one-argument inflate forwards null and false, the three-argument inflate inflates and may
 * attach, and both go through bind, which checks for null and casts.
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

public final class ItemHeaderTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHeaderTitleBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes layout params
    // and attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_header_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderTitleBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a LinearLayout, otherwise the cast throws ClassCastException.
    return new ItemHeaderTitleBarBinding((LinearLayout) rootView);
  }
}
