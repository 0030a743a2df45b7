/*
 * Gives typed access to five views of the view_live_status layout, one of them wrapped in a nested
 * LivePayPreBinding. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so an instance exists only after every lookup has succeeded. The root is
 * kept as a LinearLayout and handed back by getRoot.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of view_live_status that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLiveStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clKickedOut;

  /**
   * Holds the nested binding built from the included layout's root, not that view itself, so
   * callers reach the included views through it.
   */
  @NonNull
  public final LivePayPreBinding includePayPre;

  @NonNull
  public final View kickedConfirm;

  @NonNull
  public final View layoutLiveStatusEndView;

  @NonNull
  public final TextView tvVideoNotExistent;

  private ViewLiveStatusBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clKickedOut, @NonNull LivePayPreBinding includePayPre, @NonNull View kickedConfirm, @NonNull View layoutLiveStatusEndView, @NonNull TextView tvVideoNotExistent) {
    this.rootView = rootView;
    this.clKickedOut = clKickedOut;
    this.includePayPre = includePayPre;
    this.kickedConfirm = kickedConfirm;
    this.layoutLiveStatusEndView = layoutLiveStatusEndView;
    this.tvVideoNotExistent = tvVideoNotExistent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root take layout params from parent
    // without being added to it. The add happens below only when asked, and attachToParent true
    // then needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.view_live_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStatusBinding bind(@NonNull View rootView) {
    int id;
    // The id variable keeps the last id tried, so breaking out of this block leaves the code after
    // it able to name the view that was missing.
    missingId: {
      id = R.id.cl_kicked_out;
      ConstraintLayout clKickedOut = rootView.findViewById(id);
      if (clKickedOut == null) {
        break missingId;
      }

      id = R.id.include_pay_pre;
      View includePayPre = rootView.findViewById(id);
      if (includePayPre == null) {
        break missingId;
      }
      // Runs only after the null check above, so LivePayPreBinding.bind never gets null, and it
      // runs before the three lookups that follow.
      LivePayPreBinding binding_includePayPre = LivePayPreBinding.bind(includePayPre);

      id = R.id.kicked_confirm;
      View kickedConfirm = rootView.findViewById(id);
      if (kickedConfirm == null) {
        break missingId;
      }

      id = R.id.layout_live_status_end_view;
      View layoutLiveStatusEndView = rootView.findViewById(id);
      if (layoutLiveStatusEndView == null) {
        break missingId;
      }

      id = R.id.tv_video_not_existent;
      TextView tvVideoNotExistent = rootView.findViewById(id);
      if (tvVideoNotExistent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, rather than
      // producing the missing-view message.
      return new ViewLiveStatusBinding((LinearLayout) rootView, clKickedOut, binding_includePayPre, kickedConfirm, layoutLiveStatusEndView, tvVideoNotExistent);
    }
    // getResourceName returns the package:type/entry form, so a missing cl_kicked_out gives a
    // message ending in id/cl_kicked_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
