/*
 * Binds the gift image comment layout to its single icon view. inflate builds the tree and passes
 * its root to bind, which checks that iv_icon exists before wrapping the ConstraintLayout root,
 * and otherwise throws NullPointerException naming that id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class ViewCommentGiftImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  private ViewCommentGiftImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentGiftImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no container-derived layout params until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentGiftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching it keeps root as the layout's own view; attaching
    // happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_comment_gift_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentGiftImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_icon is the only required id, so it is the only resource this method can report
      // missing.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new ViewCommentGiftImageBinding((ConstraintLayout) rootView, ivIcon);
    }
    // Turns the failing id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
