/*
 * Binds a dialog layout with a ConstraintLayout root and seven required children, and gives
 * callers typed references to them. Both inflate methods inflate the layout, attach it to parent
 * only on request, and call bind. bind checks each child and builds the binding through the
 * private constructor once all are found. Otherwise it throws with the missing ID's resource name.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talteren.bridge.R;


public final class DialogSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout a;

  /**
   * line1 and line2 are typed as plain View, so their lookups accept any view class under those
   * IDs.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are taken by position in field order, and bind must pass them in the same order; two
   * View and four TextView parameters could be swapped without a compile error.
   */
  private DialogSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout a, @NonNull View line1, @NonNull View line2,
      @NonNull TextView msg, @NonNull TextView tvAgree, @NonNull TextView tvReject,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.a = a;
    this.line1 = line1;
    this.line2 = line2;
    this.msg = msg;
    this.tvAgree = tvAgree;
    this.tvReject = tvReject;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the ConstraintLayout root rather than parent, which bind then casts.
    View root = inflater.inflate(R.layout.dialog_splash, parent, false);
    // Throws a NullPointerException here if parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order, starting with R.id.a. If several IDs are missing, only the
    // first reached is named in the exception.
    missingId: {
      id = R.id.a;
      LinearLayout a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.msg;
      // The generic findViewById casts to the local's type, so a view of the wrong class under an
      // ID throws ClassCastException rather than breaking out.
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. Throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogSplashBinding((ConstraintLayout) rootView, a, line1, line2, msg,
          tvAgree, tvReject, tvTitle);
    }
    // id was set just before the lookup that failed. Example: with a, line1 and line2 present but
    // msg absent, id is R.id.msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
