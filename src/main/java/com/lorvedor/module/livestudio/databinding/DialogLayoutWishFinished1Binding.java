/*
 * Binds the single confirm button of dialog_layout_wish_finished1. inflate creates the layout
 * without attaching it, adds it to the parent on request, and calls bind, which finds the button
 * under the root.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of dialog_layout_wish_finished1 that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogLayoutWishFinished1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  private DialogLayoutWishFinished1Binding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutWishFinished1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutWishFinished1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_layout_wish_finished1, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutWishFinished1Binding bind(@NonNull View rootView) {
    int id;
    // Leaving this block through break skips the constructor and goes to the error path.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast throws if the root is not a LinearLayout.
      return new DialogLayoutWishFinished1Binding((LinearLayout) rootView, btnConfirm);
    }
    // With a single lookup, id can only be R.id.btn_confirm here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
