/*
 * Inflates layout_make_a_wish2 into a given parent and binds that parent, exposing the wish icon,
 * a wish-type LinearLayout, a make_awish view and three TextViews. bind looks the six ids up in a
 * fixed order, and the first one absent is named in the exception. Since the parent is the root,
 * getRoot returns the container the caller passed in.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of layout_make_a_wish2 that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutMakeAWish2Binding implements ViewBinding {
  /**
   * Plain View, since it is the parent or whatever view bind receives.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivWishIcon;

  /**
   * Despite the container-like name, this field is a TextView, as the lookup below expects.
   */
  @NonNull
  public final TextView layoutCountDownContainer;

  @NonNull
  public final LinearLayout llWishTypeContainer;

  /**
   * Held as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View makeAWish;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvWishGiftName;

  private LayoutMakeAWish2Binding(@NonNull View rootView, @NonNull ImageView ivWishIcon, @NonNull TextView layoutCountDownContainer, @NonNull LinearLayout llWishTypeContainer, @NonNull View makeAWish, @NonNull TextView tvCountDown, @NonNull TextView tvWishGiftName) {
    this.rootView = rootView;
    this.ivWishIcon = ivWishIcon;
    this.layoutCountDownContainer = layoutCountDownContainer;
    this.llWishTypeContainer = llWishTypeContainer;
    this.makeAWish = makeAWish;
    this.tvCountDown = tvCountDown;
    this.tvWishGiftName = tvWishGiftName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeAWish2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit runtime check, since @NonNull does not reject null by itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent in the same call; repeat calls add more copies.
    inflater.inflate(R.layout.layout_make_a_wish2, parent);
    // Binding starts from parent, so lookups cover everything under it, including views that were
    // there before.
    return bind(parent);
  }

  @NonNull
  public static LayoutMakeAWish2Binding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_wish_icon;
      ImageView ivWishIcon = rootView.findViewById(id);
      if (ivWishIcon == null) {
        break missingId;
      }

      id = R.id.layout_count_down_container;
      // Found as TextView; a view of another type under this id would fail with ClassCastException
      // at this assignment.
      TextView layoutCountDownContainer = rootView.findViewById(id);
      if (layoutCountDownContainer == null) {
        break missingId;
      }

      id = R.id.ll_wish_type_container;
      LinearLayout llWishTypeContainer = rootView.findViewById(id);
      if (llWishTypeContainer == null) {
        break missingId;
      }

      id = R.id.make_awish;
      // Looked up by make_awish and stored in the makeAWish field.
      View makeAWish = rootView.findViewById(id);
      if (makeAWish == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_wish_gift_name;
      TextView tvWishGiftName = rootView.findViewById(id);
      if (tvWishGiftName == null) {
        break missingId;
      }

      // All six lookups succeeded. No cast is applied because rootView is kept as View.
      return new LayoutMakeAWish2Binding(rootView, ivWishIcon, layoutCountDownContainer, llWishTypeContainer, makeAWish, tvCountDown, tvWishGiftName);
    }
    // Resolves the failing id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
