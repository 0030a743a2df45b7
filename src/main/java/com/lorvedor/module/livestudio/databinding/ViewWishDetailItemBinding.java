/*
 * Holds typed references to five views of the view_wish_detail_item layout under a LinearLayout
 * root. The inflate overloads parse a fresh copy, optionally add it to a parent, and pass the top
 * view to bind. bind looks up the avatar, contribution, nickname, number and sex views in that
 * order and builds the instance only when all five exist; otherwise it throws a
 * NullPointerException with the first missing id's name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;


public final class ViewWishDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final TextView itemContribution;

  /**
   * Typed as AppCompatTextView while itemContribution and itemNum are plain TextView; each lookup
   * result is cast to its field type, so the layout must declare matching classes.
   */
  @NonNull
  public final AppCompatTextView itemNickName;

  @NonNull
  public final TextView itemNum;

  @NonNull
  public final AppCompatTextView itemSex;

  private ViewWishDetailItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemAvatar,
      @NonNull TextView itemContribution, @NonNull AppCompatTextView itemNickName,
      @NonNull TextView itemNum, @NonNull AppCompatTextView itemSex) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemContribution = itemContribution;
    this.itemNickName = itemNickName;
    this.itemNum = itemNum;
    this.itemSex = itemSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWishDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached copy for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWishDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; the addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_wish_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWishDetailItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.item_avatar;
      ImageView itemAvatar = rootView.findViewById(id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_contribution;
      TextView itemContribution = rootView.findViewById(id);
      if (itemContribution == null) {
        break missingId;
      }

      id = R.id.item_nick_name;
      AppCompatTextView itemNickName = rootView.findViewById(id);
      if (itemNickName == null) {
        break missingId;
      }

      id = R.id.item_num;
      TextView itemNum = rootView.findViewById(id);
      if (itemNum == null) {
        break missingId;
      }

      id = R.id.item_sex;
      AppCompatTextView itemSex = rootView.findViewById(id);
      if (itemSex == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a missing view is reported before a wrong root type
      // would be.
      return new ViewWishDetailItemBinding((LinearLayout) rootView, itemAvatar, itemContribution,
          itemNickName, itemNum, itemSex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
