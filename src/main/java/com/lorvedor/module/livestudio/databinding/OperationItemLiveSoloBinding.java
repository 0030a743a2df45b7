/*
 * Inflates operation_item_live_solo, or wraps a copy that is already inflated, and gives callers
 * its root LinearLayout, its GuideTipView and its TextView. Both inflate overloads end in bind, so
 * every instance comes from one pass of lookups over the root's view tree. The fields are final,
 * so a binding keeps the same views for its whole life.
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
import com.lorvedor.module.livestudio.view.GuideTipView;

/**
 * Holds the views of operation_item_live_solo that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class OperationItemLiveSoloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GuideTipView soloGuideHint;

  @NonNull
  public final TextView tvSolo;

  private OperationItemLiveSoloBinding(@NonNull LinearLayout rootView, @NonNull GuideTipView soloGuideHint, @NonNull TextView tvSolo) {
    this.rootView = rootView;
    this.soloGuideHint = soloGuideHint;
    this.tvSolo = tvSolo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemLiveSoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemLiveSoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with the parent's layout params, while false
    // keeps the root detached so that attaching is decided below; with attachToParent true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.operation_item_live_solo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemLiveSoloBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found; for example, a layout lacking tv_solo leaves id at R.id.tv_solo.
    missingId: {
      id = R.id.solo_guide_hint;
      GuideTipView soloGuideHint = rootView.findViewById(id);
      if (soloGuideHint == null) {
        break missingId;
      }

      id = R.id.tv_solo;
      TextView tvSolo = rootView.findViewById(id);
      if (tvSolo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a LinearLayout.
      return new OperationItemLiveSoloBinding((LinearLayout) rootView, soloGuideHint, tvSolo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
