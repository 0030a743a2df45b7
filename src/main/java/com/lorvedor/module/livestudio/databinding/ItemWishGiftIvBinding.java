/*
 * Binds the item_wish_gift_iv layout, whose root is an ImageView, and exposes one further
 * ImageView found by the image_view id. Inflation always ends in bind, which either returns the
 * holder or throws naming the missing id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of item_wish_gift_iv that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ItemWishGiftIvBinding implements ViewBinding {
  /**
   * Typed as ImageView, so getRoot hands back an ImageView without a cast at the call site.
   */
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private ItemWishGiftIvBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishGiftIvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishGiftIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the layout's ImageView itself.
    View root = inflater.inflate(R.layout.item_wish_gift_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishGiftIvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      // findViewById also checks the view it is called on, so if the root carries the image_view
      // id, imageView and rootView are the same object.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The root must be an ImageView, or this cast throws ClassCastException.
      return new ItemWishGiftIvBinding((ImageView) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
