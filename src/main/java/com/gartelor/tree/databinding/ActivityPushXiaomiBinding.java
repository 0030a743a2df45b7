/*
 * Binds the activity_push_xiaomi layout and exposes only its root LinearLayout. No child views are
 * looked up, so bind has no per-ID checks and cannot fail on a missing ID.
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

import java.util.Objects;

public final class ActivityPushXiaomiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityPushXiaomiBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushXiaomiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushXiaomiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_push_xiaomi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushXiaomiBinding bind(@NonNull View rootView) {
    // The only check is for null, which throws NullPointerException with the message "rootView". A
    // root that is not a LinearLayout fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new ActivityPushXiaomiBinding((LinearLayout) rootView);
  }
}
