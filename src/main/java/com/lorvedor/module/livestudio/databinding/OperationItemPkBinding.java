/*
 * Wraps operation_item_pk, exposing its root LinearLayout and the FloatPKButton found inside it.
 * Callers either inflate the layout here or pass an existing root to bind. On either path the
 * button is looked up once and kept in a final field.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.sdk.viewlibrary.view.FloatPKButton;

/**
 * Holds the views of operation_item_pk that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class OperationItemPkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatPKButton floatPkButton;

  private OperationItemPkBinding(@NonNull LinearLayout rootView, @NonNull FloatPKButton floatPkButton) {
    this.rootView = rootView;
    this.floatPkButton = floatPkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static OperationItemPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operation_item_pk, parent, false);
    // parent is marked nullable for the method as a whole, but this branch calls addView on it, so
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemPkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.float_pk_button;
      FloatPKButton floatPkButton = rootView.findViewById(id);
      if (floatPkButton == null) {
        break missingId;
      }

      return new OperationItemPkBinding((LinearLayout) rootView, floatPkButton);
    }
    // getResourceName turns the numeric id into its full name, for example one ending in
    // id/float_pk_button, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
