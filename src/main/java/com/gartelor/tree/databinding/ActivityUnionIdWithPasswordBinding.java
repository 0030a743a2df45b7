/*
 * Binds the activity_union_id_with_password layout to typed fields: its LinearLayout root, a
 * FrameLayout container and a Space. Either inflate overload builds the tree and passes its root
 * to bind. bind finds each child by ID and only then calls the private constructor, so an instance
 * exists only when every view is present.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ActivityUnionIdWithPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Space vStatusSpace;

  private ActivityUnionIdWithPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull Space vStatusSpace) {
    this.rootView = rootView;
    this.container = container;
    this.vStatusSpace = vStatusSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnionIdWithPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnionIdWithPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root instead of parent, and bind needs
    // the root; attaching happens separately, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_union_id_with_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnionIdWithPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.v_status_space;
      Space vStatusSpace = rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityUnionIdWithPasswordBinding((LinearLayout) rootView, container,
          vStatusSpace);
    }
    // The name form, which ends in id/container for the first lookup, makes the message readable
    // where the bare integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
