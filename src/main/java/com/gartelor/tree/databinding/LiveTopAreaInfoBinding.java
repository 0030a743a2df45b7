/*
 * Gives typed access to the live_top_area_info layout, whose root is a LinearLayout with no child
 * views exposed. The one-argument inflate passes no parent and no attach, and both inflate paths
 * end in bind, which only rejects null and casts the root.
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
 * Holds the views of live_top_area_info that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LiveTopAreaInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LiveTopAreaInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTopAreaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTopAreaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply the root's layout params. The root is added to
    // parent only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.live_top_area_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTopAreaInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiveTopAreaInfoBinding((LinearLayout) rootView);
  }
}
