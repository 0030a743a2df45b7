/*
 * Binds clear_view into a caller's container. inflate adds the layout's views to parent and then
 * binds parent itself, so the binding's root is the container rather than a newly created view.
 * bind finds the text view and the image view anywhere under the root it is given.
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
 * Holds the views of clear_view that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ClearViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView imageScreenCapture;

  private ClearViewBinding(@NonNull View rootView, @NonNull TextView idTv, @NonNull ImageView imageScreenCapture) {
    this.rootView = rootView;
    this.idTv = idTv;
    this.imageScreenCapture = imageScreenCapture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with a message that names the argument
    // instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to a non-null parent, so nothing is added afterwards, and the
    // view the call returns is not kept.
    inflater.inflate(R.layout.clear_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ClearViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_tv;
      TextView idTv = rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.image_screen_capture;
      ImageView imageScreenCapture = rootView.findViewById(id);
      if (imageScreenCapture == null) {
        break missingId;
      }

      // No cast here: the root stays a plain View, which is why any container passed to inflate is
      // accepted.
      return new ClearViewBinding(rootView, idTv, imageScreenCapture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
