/*
 * A view binding for the activity_user_live_studio layout. Each inflate overload builds the view
 * tree and hands it to bind, which finds frame_layout and wraps it together with the root; getRoot
 * returns that root.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of activity_user_live_studio that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ActivityUserLiveStudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Only bind calls this, and only after the lookup succeeds, so frameLayout is never null in a
   * built binding.
   */
  private ActivityUserLiveStudioBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLiveStudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is inflated unattached, and any layout params it declares
    // for a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLiveStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates unattached and then adds the view itself; when attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_user_live_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLiveStudioBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the return to the error path while id
    // still holds the id that was searched for.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityUserLiveStudioBinding((LinearLayout) rootView, frameLayout);
    }
    // getResourceName gives the id's full package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
