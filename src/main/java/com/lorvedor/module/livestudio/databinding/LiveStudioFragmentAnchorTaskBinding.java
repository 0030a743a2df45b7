/*
 * Turns the live_studio_fragment_anchor_task layout into a binding with a background image, a
 * RecyclerView and a title text. inflate creates the tree and passes its root to bind. bind
 * returns a binding only when all three views are found, and throws otherwise.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class LiveStudioFragmentAnchorTaskBinding implements ViewBinding {
  /**
   * Root ConstraintLayout handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Called only from bind once all three views are known to be present.
   */
  private LiveStudioFragmentAnchorTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentAnchorTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent or layout params; the caller must place the root in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentAnchorTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflate, so the root view reaches bind; parent, when given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.live_studio_fragment_anchor_task, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentAnchorTaskBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps to the throw with id naming the missing view. For example,
    // with recycler_view absent, title is never looked up and recycler_view is reported.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = (AppCompatImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed, and the root must be a ConstraintLayout for
      // this cast.
      return new LiveStudioFragmentAnchorTaskBinding((ConstraintLayout) rootView, background,
          recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
