/*
 * Binds the window_float layout, a ConstraintLayout holding one LiveStudioWatcherView from another
 * package. The inflate overloads produce a new copy and pass its top view to bind. bind looks up
 * that single view and either builds the binding or throws a NullPointerException naming
 * live_studio_watcher_view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.live.watcher.view.LiveStudioWatcherView;
import com.lorvedor.module.livestudio.R;

public final class WindowFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its class lives outside this module's package, and the lookup result is cast to it, so the
   * layout must use that exact type.
   */
  @NonNull
  public final LiveStudioWatcherView liveStudioWatcherView;

  private WindowFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveStudioWatcherView liveStudioWatcherView) {
    this.rootView = rootView;
    this.liveStudioWatcherView = liveStudioWatcherView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent adds it through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.window_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowFloatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.live_studio_watcher_view;
      LiveStudioWatcherView liveStudioWatcherView = rootView.findViewById(id);
      if (liveStudioWatcherView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new WindowFloatBinding((ConstraintLayout) rootView, liveStudioWatcherView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
