/*
 * Binds layout_guess_history, a LinearLayout with a title text and a nested refresh_container
 * section. The nested section gets its own holder from
 * LayoutRefreshWithStatusHintLayoutBinding.bind, and this class stores that holder rather than the
 * raw view. Lookups are ordered, so the nested binding is built before tv_title is checked.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of layout_guess_history that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutGuessHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding of the refresh_container view, so callers reach its inner views
   * through this field.
   */
  @NonNull
  public final LayoutRefreshWithStatusHintLayoutBinding refreshContainer;

  @NonNull
  public final TextView tvTitle;

  private LayoutGuessHistoryBinding(@NonNull LinearLayout rootView, @NonNull LayoutRefreshWithStatusHintLayoutBinding refreshContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.refreshContainer = refreshContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated LinearLayout itself becomes the root passed to bind.
    View root = inflater.inflate(R.layout.layout_guess_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_container;
      // Found as plain View first; the nested binding decides what it needs from it.
      View refreshContainer = rootView.findViewById(id);
      if (refreshContainer == null) {
        break missingId;
      }
      // Runs the nested class's own bind on the found view. If that call throws, the exception
      // leaves this method directly rather than through the missing-id message, and tv_title is
      // never checked.
      LayoutRefreshWithStatusHintLayoutBinding binding_refreshContainer = LayoutRefreshWithStatusHintLayoutBinding.bind(refreshContainer);

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutGuessHistoryBinding((LinearLayout) rootView, binding_refreshContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
