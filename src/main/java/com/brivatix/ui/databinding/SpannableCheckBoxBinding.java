/*
 * Looks up the ck_img image and the name_tv text inside a spannable_check_box tree and keeps both
 * with the root, so callers reach them through one object. inflate, with or without a parent,
 * builds the tree and ends in bind. bind alone wraps a tree that already exists.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

/**
 * Holds the views of spannable_check_box that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class SpannableCheckBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ckImg;

  @NonNull
  public final TextView nameTv;

  private SpannableCheckBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView ckImg, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.ckImg = ckImg;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpannableCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpannableCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The view joins the parent in the next
    // step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.spannable_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpannableCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ck_img;
      ImageView ckImg = rootView.findViewById(id);
      if (ckImg == null) {
        break missingId;
      }

      id = R.id.name_tv;
      // findViewById is generic, so a view with id name_tv that is not a TextView fails with
      // ClassCastException on this assignment instead of being skipped.
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      return new SpannableCheckBoxBinding((LinearLayout) rootView, ckImg, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
