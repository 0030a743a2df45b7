/*
 * Wraps the empty_designate_pk_anchor_list layout, handing out its root LinearLayout, the tvIcon
 * image and the tvMessage text. inflate produces the tree and bind validates it. Either both views
 * are found and a binding is built, or a NullPointerException names the first one that is absent.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of empty_designate_pk_anchor_list that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class EmptyDesignatePkAnchorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so image calls work on it directly while TextView calls do not.
   */
  @NonNull
  public final ImageView tvIcon;

  @NonNull
  public final TextView tvMessage;

  private EmptyDesignatePkAnchorListBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvIcon, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvIcon = tvIcon;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDesignatePkAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's layout_* attributes are
    // dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDesignatePkAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_designate_pk_anchor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDesignatePkAnchorListBinding bind(@NonNull View rootView) {
    int id;
    // tv_icon is looked up before tv_message, so if both are absent the error names tv_icon.
    missingId: {
      id = R.id.tv_icon;
      ImageView tvIcon = rootView.findViewById(id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new EmptyDesignatePkAnchorListBinding((LinearLayout) rootView, tvIcon, tvMessage);
    }
    // Resolving the name here turns the bare integer id into a readable resource name in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
