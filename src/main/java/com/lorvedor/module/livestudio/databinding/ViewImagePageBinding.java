/*
 * Gives a typed reference to the single image view that view_image_page places into a caller's
 * container, with that container as the root.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of view_image_page that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewImagePageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView pageImage;

  private ViewImagePageBinding(@NonNull View rootView, @NonNull ImageView pageImage) {
    this.rootView = rootView;
    this.pageImage = pageImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImagePageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast on a null parent. Otherwise inflate would return a detached view and bind would
    // then be called on null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_image_page, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewImagePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // page_image is the only required id, so a failure message can only name it.
      id = R.id.page_image;
      ImageView pageImage = rootView.findViewById(id);
      if (pageImage == null) {
        break missingId;
      }

      // Built only after page_image is found; the root kept is the view given to bind.
      return new ViewImagePageBinding(rootView, pageImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
