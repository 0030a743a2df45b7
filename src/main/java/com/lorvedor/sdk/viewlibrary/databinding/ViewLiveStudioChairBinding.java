/*
 * Wraps the LinearLayout root of view_live_studio_chair without looking up any child views, so
 * getRoot is the only access it offers.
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
 * Holds the views of view_live_studio_chair that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLiveStudioChairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewLiveStudioChairBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioChairBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioChairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent. It is added only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_studio_chair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioChairBinding bind(@NonNull View rootView) {
    // With no child ids to check, this null test is the only validation. It produces a
    // NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new ViewLiveStudioChairBinding((LinearLayout) rootView);
  }
}
