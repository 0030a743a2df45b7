/*
 * Binds the dialog_wish_contribution_input layout. inflate turns the resource into views, and bind
 * collects a cancel button, a confirm button and a number input under a FrameLayout root. The root
 * itself doubles as the container field, so both refer to one object. A missing button or input
 * makes bind throw, naming the absent ID.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class DialogWishContributionInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatEditText etNumInput;

  private DialogWishContributionInputBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull FrameLayout container, @NonNull AppCompatEditText etNumInput) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.etNumInput = etNumInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishContributionInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishContributionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given, so the returned view is the layout
    // root that bind expects. Attaching happens below, and at that point parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_wish_contribution_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishContributionInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // No lookup for container: it is the root cast to FrameLayout, so it cannot be missing and
      // is not checked. id still holds R.id.btnConfirm at this point.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.etNumInput;
      AppCompatEditText etNumInput = rootView.findViewById(id);
      if (etNumInput == null) {
        break missingId;
      }

      return new DialogWishContributionInputBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          container, etNumInput);
    }
    // Reached only after a failed lookup. id names whichever of btnCancel, btnConfirm or
    // etNumInput came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
