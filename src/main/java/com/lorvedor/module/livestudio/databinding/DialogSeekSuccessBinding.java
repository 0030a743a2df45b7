/*
 * Wraps dialog_seek_success so callers get its button TextView and the two ImageViews leftHead and
 * rightHead as typed fields next to the LinearLayout root. The inflate overloads build the tree
 * and rely on bind, which resolves btn, left_head and right_head in that order and throws on the
 * first one missing.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of dialog_seek_success that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogSeekSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView leftHead;

  @NonNull
  public final ImageView rightHead;

  private DialogSeekSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btn, @NonNull ImageView leftHead, @NonNull ImageView rightHead) {
    this.rootView = rootView;
    this.btn = btn;
    this.leftHead = leftHead;
    this.rightHead = rightHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeekSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeekSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters at this point; the optional attach
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_seek_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeekSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried. For
    // example, if btn and left_head resolve but right_head does not, the exception names
    // right_head.
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.left_head;
      ImageView leftHead = rootView.findViewById(id);
      if (leftHead == null) {
        break missingId;
      }

      id = R.id.right_head;
      ImageView rightHead = rootView.findViewById(id);
      if (rightHead == null) {
        break missingId;
      }

      // The constructor runs only after all three views were found. The root must be a
      // LinearLayout or the cast throws.
      return new DialogSeekSuccessBinding((LinearLayout) rootView, btn, leftHead, rightHead);
    }
    // getResourceName gives the package:type/entry form of the id, which is added to the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
