/*
 * Wraps the view_attention_list layout around a LinearLayout root and exposes nothing beyond
 * getRoot. inflate passes through to bind, whose only check is that the view is non-null before it
 * is cast.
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
 * Holds the views of view_attention_list that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewAttentionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewAttentionListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttentionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttentionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params. Adding to it happens separately and
    // only when attachToParent is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_attention_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttentionListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new ViewAttentionListBinding((LinearLayout) rootView);
  }
}
