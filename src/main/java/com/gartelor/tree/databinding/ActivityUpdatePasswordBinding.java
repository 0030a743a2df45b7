/*
 * Binds the activity_update_password layout to its LinearLayout root and three EditText fields.
 * Either inflate overload creates the tree and hands its root to bind. bind searches for the three
 * fields in order and builds the instance only when all are found, so every field of a returned
 * binding is non-null and never reassigned.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText newPasswordConfirmEt;

  @NonNull
  public final EditText newPasswordEt;

  @NonNull
  public final EditText oldPasswordEt;

  private ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText newPasswordConfirmEt, @NonNull EditText newPasswordEt,
      @NonNull EditText oldPasswordEt) {
    this.rootView = rootView;
    this.newPasswordConfirmEt = newPasswordConfirmEt;
    this.newPasswordEt = newPasswordEt;
    this.oldPasswordEt = oldPasswordEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the root's layout attributes yet still
    // return the root itself rather than parent; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Example: if only old_password_et is absent, the first two lookups succeed, id ends as
    // R.id.old_password_et, and the exception names that ID.
    missingId: {
      id = R.id.new_password_confirm_et;
      EditText newPasswordConfirmEt = rootView.findViewById(id);
      if (newPasswordConfirmEt == null) {
        break missingId;
      }

      id = R.id.new_password_et;
      EditText newPasswordEt = rootView.findViewById(id);
      if (newPasswordEt == null) {
        break missingId;
      }

      id = R.id.old_password_et;
      EditText oldPasswordEt = rootView.findViewById(id);
      if (oldPasswordEt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityUpdatePasswordBinding((LinearLayout) rootView, newPasswordConfirmEt,
          newPasswordEt, oldPasswordEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
