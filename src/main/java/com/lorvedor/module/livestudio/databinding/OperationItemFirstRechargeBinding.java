/*
 * Binds operation_item_first_recharge, whose LinearLayout root holds one ImageView. inflate
 * creates the tree and passes it to bind. bind looks up icon_gift_available and constructs the
 * binding only if that view exists. Otherwise it throws a NullPointerException naming the id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of operation_item_first_recharge that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class OperationItemFirstRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconGiftAvailable;

  private OperationItemFirstRechargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconGiftAvailable) {
    this.rootView = rootView;
    this.iconGiftAvailable = iconGiftAvailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only LayoutParams, because attachToRoot is false. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.operation_item_first_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemFirstRechargeBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so a break can only leave id at R.id.icon_gift_available, and the
    // message always names that entry.
    missingId: {
      id = R.id.icon_gift_available;
      // A view under this id that is not an ImageView throws ClassCastException instead of the
      // missing-id exception.
      ImageView iconGiftAvailable = rootView.findViewById(id);
      if (iconGiftAvailable == null) {
        break missingId;
      }

      return new OperationItemFirstRechargeBinding((LinearLayout) rootView, iconGiftAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
