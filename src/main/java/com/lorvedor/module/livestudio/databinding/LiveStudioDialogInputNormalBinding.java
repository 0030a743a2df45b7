/*
 * Binds live_studio_dialog_input_normal, whose LinearLayout root holds two Buttons and a TextView.
 * inflate creates the tree and hands it to bind. bind resolves cancel, confirm and number_edit in
 * that order and constructs the binding only after all three are found.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of live_studio_dialog_input_normal that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LiveStudioDialogInputNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  /**
   * Typed as TextView, so only TextView members are available through this field without a cast.
   */
  @NonNull
  public final TextView numberEdit;

  private LiveStudioDialogInputNormalBinding(@NonNull LinearLayout rootView, @NonNull Button cancel, @NonNull Button confirm, @NonNull TextView numberEdit) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.numberEdit = numberEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogInputNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogInputNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads LayoutParams from parent. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.live_studio_dialog_input_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogInputNormalBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id at its value. For example, a missing confirm leaves
    // id at R.id.confirm, and number_edit is not searched.
    missingId: {
      id = R.id.cancel;
      // A view under cancel that is not a Button throws ClassCastException here, not the
      // missing-id exception.
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.number_edit;
      TextView numberEdit = rootView.findViewById(id);
      if (numberEdit == null) {
        break missingId;
      }

      return new LiveStudioDialogInputNormalBinding((LinearLayout) rootView, cancel, confirm, numberEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
