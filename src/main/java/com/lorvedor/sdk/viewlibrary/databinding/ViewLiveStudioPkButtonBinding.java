/*
 * Binds the pk button layout's three views after inflating it directly into a caller's parent,
 * whose tree bind then searches; the binding's root is that parent. Lookups run fib_pk, iv_pking,
 * tv_waiting, stopping at the first absent one.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of view_live_studio_pk_button that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLiveStudioPkButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so the lookup accepts whatever widget carries fib_pk.
   */
  @NonNull
  public final View fibPk;

  @NonNull
  public final ImageView ivPking;

  @NonNull
  public final TextView tvWaiting;

  private ViewLiveStudioPkButtonBinding(@NonNull View rootView, @NonNull View fibPk, @NonNull ImageView ivPking, @NonNull TextView tvWaiting) {
    this.rootView = rootView;
    this.fibPk = fibPk;
    this.ivPking = ivPking;
    this.tvWaiting = tvWaiting;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Lookups then run over the whole parent, so an id already used by another child may resolve
    // to that child.
    inflater.inflate(R.layout.view_live_studio_pk_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioPkButtonBinding bind(@NonNull View rootView) {
    // A null rootView ends in a NullPointerException from the first findViewById call.
    int id;
    missingId: {
      id = R.id.fib_pk;
      View fibPk = rootView.findViewById(id);
      if (fibPk == null) {
        break missingId;
      }

      id = R.id.iv_pking;
      ImageView ivPking = rootView.findViewById(id);
      if (ivPking == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      TextView tvWaiting = rootView.findViewById(id);
      if (tvWaiting == null) {
        break missingId;
      }

      return new ViewLiveStudioPkButtonBinding(rootView, fibPk, ivPking, tvWaiting);
    }
    // The message ends with the name of the id that broke out, e.g. one ending in id/iv_pking when
    // only fib_pk was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
