/*
 * Holds the root LinearLayout of furong_goddess_view and its two ImageViews, viewUserPhotoFrame
 * and viewUserPhotoHead. Inflation and binding follow one path. inflate creates the tree,
 * optionally adds it to the parent and calls bind, which builds the binding only once both ids
 * resolve.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of furong_goddess_view that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class FurongGoddessViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewUserPhotoFrame;

  @NonNull
  public final ImageView viewUserPhotoHead;

  /**
   * Only bind calls this, after checking that every argument is non-null.
   */
  private FurongGoddessViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView viewUserPhotoFrame, @NonNull ImageView viewUserPhotoHead) {
    this.rootView = rootView;
    this.viewUserPhotoFrame = viewUserPhotoFrame;
    this.viewUserPhotoHead = viewUserPhotoHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FurongGoddessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FurongGoddessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot must stay false here. With true, the inflater returns parent, and bind would
    // then search and cast parent instead of the layout root.
    View root = inflater.inflate(R.layout.furong_goddess_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FurongGoddessViewBinding bind(@NonNull View rootView) {
    int id;
    // The frame is checked before the head, so a missing frame is reported even if the head is
    // also absent.
    missingId: {
      id = R.id.view_user_photo_frame;
      ImageView viewUserPhotoFrame = rootView.findViewById(id);
      if (viewUserPhotoFrame == null) {
        break missingId;
      }

      id = R.id.view_user_photo_head;
      ImageView viewUserPhotoHead = rootView.findViewById(id);
      if (viewUserPhotoHead == null) {
        break missingId;
      }

      return new FurongGoddessViewBinding((LinearLayout) rootView, viewUserPhotoFrame, viewUserPhotoHead);
    }
    // Both lookups funnel to this one throw, with the id variable carrying which one failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
