/*
 * Wraps the root of activity_login_by_verification_code without looking up any child view, so bind
 * only checks the root for null and casts it.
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
 * Holds the views of activity_login_by_verification_code that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ActivityLoginByVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityLoginByVerificationCodeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root since attachToRoot is false; attaching is done by hand
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_by_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginByVerificationCodeBinding bind(@NonNull View rootView) {
    // The only check bind makes: a null root is reported as a NullPointerException with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ids are resolved, so any LinearLayout root is accepted; a root of another type throws
    // ClassCastException.
    return new ActivityLoginByVerificationCodeBinding((LinearLayout) rootView);
  }
}
