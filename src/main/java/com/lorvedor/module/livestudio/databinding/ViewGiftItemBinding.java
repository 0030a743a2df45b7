/*
 * Gives typed, final references to seven views of the view_gift_item layout under a LinearLayout
 * root, among them a GiftStatusView from this module. A caller either inflates a fresh copy,
 * optionally adding it to a parent, or binds a view that already holds the layout. Either way,
 * bind does the lookups and the constructor only stores what bind found.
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
import com.lorvedor.module.livestudio.view.GiftStatusView;

/**
 * Holds the views of view_gift_item that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewGiftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final ImageView giftSelectedIv;

  /**
   * Typed as the module's own GiftStatusView, so bind throws ClassCastException if
   * gift_status_view in the layout is some other view class.
   */
  @NonNull
  public final GiftStatusView giftStatusView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCustomMarker;

  private ViewGiftItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView giftIv, @NonNull TextView giftName, @NonNull TextView giftPrice, @NonNull ImageView giftSelectedIv, @NonNull GiftStatusView giftStatusView, @NonNull ImageView ivBg, @NonNull TextView tvCustomMarker) {
    this.rootView = rootView;
    this.giftIv = giftIv;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
    this.giftSelectedIv = giftSelectedIv;
    this.giftStatusView = giftStatusView;
    this.ivBg = ivBg;
    this.tvCustomMarker = tvCustomMarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent and no attach, so the returned root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here so that the optional add below is the only place the root
    // joins parent. An attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and only the first missing view is reported. A layout lacking
    // both gift_iv and tv_custom_marker yields an exception naming gift_iv alone.
    missingId: {
      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_price;
      TextView giftPrice = rootView.findViewById(id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.gift_selected_iv;
      ImageView giftSelectedIv = rootView.findViewById(id);
      if (giftSelectedIv == null) {
        break missingId;
      }

      id = R.id.gift_status_view;
      GiftStatusView giftStatusView = rootView.findViewById(id);
      if (giftStatusView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_custom_marker;
      TextView tvCustomMarker = rootView.findViewById(id);
      if (tvCustomMarker == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast assumes the root of
      // view_gift_item is a LinearLayout.
      return new ViewGiftItemBinding((LinearLayout) rootView, giftIv, giftName, giftPrice, giftSelectedIv, giftStatusView, ivBg, tvCustomMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
