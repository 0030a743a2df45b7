/*
 * Binds view_mic_phone_living2's user logo image and living hint text. inflate adds the layout
 * straight into the caller's parent and binds the parent, so the root and the search scope are the
 * whole parent. bind checks rv_mic_user_logo, then tv_mic_living_hint.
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
 * Holds the views of view_mic_phone_living2 that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewMicPhoneLiving2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView rvMicUserLogo;

  @NonNull
  public final TextView tvMicLivingHint;

  private ViewMicPhoneLiving2Binding(@NonNull View rootView, @NonNull ImageView rvMicUserLogo, @NonNull TextView tvMicLivingHint) {
    this.rootView = rootView;
    this.rvMicUserLogo = rvMicUserLogo;
    this.tvMicLivingHint = tvMicLivingHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMicPhoneLiving2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused by name because the binding's root is that parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_mic_phone_living2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMicPhoneLiving2Binding bind(@NonNull View rootView) {
    int id;
    // On the first absent view, id still holds its id, which the code after the block turns into a
    // package:id/name message; a null rootView instead fails at the first findViewById.
    missingId: {
      id = R.id.rv_mic_user_logo;
      ImageView rvMicUserLogo = rootView.findViewById(id);
      if (rvMicUserLogo == null) {
        break missingId;
      }

      id = R.id.tv_mic_living_hint;
      TextView tvMicLivingHint = rootView.findViewById(id);
      if (tvMicLivingHint == null) {
        break missingId;
      }

      return new ViewMicPhoneLiving2Binding(rootView, rvMicUserLogo, tvMicLivingHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
