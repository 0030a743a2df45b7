/*
 * Exposes the root LinearLayout and the agree and refuse buttons of
 * dialog_pk_received_revenge_apply. The overload with parent and flag does the real inflation, and
 * the single-argument one delegates to it with no parent. Both finish in bind, the same check used
 * for views inflated by other means.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of dialog_pk_received_revenge_apply that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogPkReceivedRevengeApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnRefuse;

  private DialogPkReceivedRevengeApplyBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree, @NonNull Button btnRefuse) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkReceivedRevengeApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkReceivedRevengeApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pk_received_revenge_apply, parent, false);
    // Attaching after inflation keeps the return value the layout root; attachToParent true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkReceivedRevengeApplyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_agree, then btn_refuse. The first null breaks out with id naming that view,
    // so a layout missing both buttons reports btn_agree.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      Button btnRefuse = rootView.findViewById(id);
      if (btnRefuse == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new DialogPkReceivedRevengeApplyBinding((LinearLayout) rootView, btnAgree, btnRefuse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
