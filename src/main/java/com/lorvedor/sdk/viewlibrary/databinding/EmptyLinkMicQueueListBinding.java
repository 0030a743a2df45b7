/*
 * Binds empty_link_mic_queue_list, which exposes no child views, only its root LinearLayout. With
 * nothing to look up, bind skips the labeled-block search and just wraps the root.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of empty_link_mic_queue_list that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class EmptyLinkMicQueueListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyLinkMicQueueListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLinkMicQueueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLinkMicQueueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_link_mic_queue_list, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLinkMicQueueListBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave a binding whose getRoot returns null. This check makes
    // the failure immediate and names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout fails here with ClassCastException.
    return new EmptyLinkMicQueueListBinding((LinearLayout) rootView);
  }
}
