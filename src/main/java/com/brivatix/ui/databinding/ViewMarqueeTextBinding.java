/*
 * Inflates view_marquee_text into a given parent and keeps its tv_text, with the parent as the
 * root. bind may also be called on any view whose subtree holds a tv_text, since bind does not
 * cast the root.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

/**
 * Holds the views of view_marquee_text that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewMarqueeTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvText;

  private ViewMarqueeTextBinding(@NonNull View rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarqueeTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_marquee_text, parent);
    // bind searches from parent and takes the first match in the parent's tree. If an earlier
    // child already has id tv_text, that child is bound instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static ViewMarqueeTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewMarqueeTextBinding(rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
