/*
 * Binds view_live_studio_bottom_bar_everyday_recharge_button, which is inflated into a caller's
 * parent and exposes one ImageView found there. The parent itself becomes the root that getRoot
 * returns.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

/**
 * Holds the views of view_live_studio_bottom_bar_everyday_recharge_button that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLiveStudioBottomBarEverydayRechargeButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  private ViewLiveStudioBottomBarEverydayRechargeButtonBinding(@NonNull View rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioBottomBarEverydayRechargeButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, so the error message names parent instead of the
    // failure coming from inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_studio_bottom_bar_everyday_recharge_button, parent);
    // bind searches the whole parent, so the first iv_icon in it, which may not be the one just
    // inflated, is the one bound.
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioBottomBarEverydayRechargeButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View can serve as the root.
      return new ViewLiveStudioBottomBarEverydayRechargeButtonBinding(rootView, ivIcon);
    }
    // Reached only when iv_icon is absent. The message then ends in id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
