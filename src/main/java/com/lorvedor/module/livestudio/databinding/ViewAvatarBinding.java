/*
 * Binds the view_avatar layout, a ConstraintLayout root with one ShapeableImageView found by ID
 * siv_avatar. Both inflate overloads end in bind, which throws NullPointerException naming the ID
 * when the image view is absent, and otherwise returns a binding holding the root and the image.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorvedor.module.livestudio.R;

public final class ViewAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivAvatar;

  private ViewAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivAvatar) {
    this.rootView = rootView;
    this.sivAvatar = sivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the method can return the layout root itself; parent
    // contributes layout params, and when attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.view_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.siv_avatar;
      // findViewById also matches rootView itself if it carries this ID, not only its descendants.
      ShapeableImageView sivAvatar = rootView.findViewById(id);
      if (sivAvatar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ViewAvatarBinding((ConstraintLayout) rootView, sivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
