/*
 * Binds layout_pk_contribution_normal_item, a LinearLayout with a head image, three label icons
 * and three TextViews for rank, name and coin number. Both inflate forms end in bind, which
 * resolves seven ids in a fixed order. The holder is built only when every id is found; otherwise
 * an exception names the first one missing.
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
 * Holds the views of layout_pk_contribution_normal_item that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutPkContributionNormalItemBinding implements ViewBinding {
  /**
   * The inflated LinearLayout itself, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  /**
   * The first of three icon slots; icons 1 to 3 are looked up in order, so a layout lacking icon2
   * and icon3 reports icon2.
   */
  @NonNull
  public final ImageView ivUserLabelIcon1;

  @NonNull
  public final ImageView ivUserLabelIcon2;

  @NonNull
  public final ImageView ivUserLabelIcon3;

  @NonNull
  public final TextView tvContributeCoinNumber;

  @NonNull
  public final TextView tvContributionName;

  @NonNull
  public final TextView tvContributionRank;

  private LayoutPkContributionNormalItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead, @NonNull ImageView ivUserLabelIcon1, @NonNull ImageView ivUserLabelIcon2, @NonNull ImageView ivUserLabelIcon3, @NonNull TextView tvContributeCoinNumber, @NonNull TextView tvContributionName, @NonNull TextView tvContributionRank) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivUserLabelIcon1 = ivUserLabelIcon1;
    this.ivUserLabelIcon2 = ivUserLabelIcon2;
    this.ivUserLabelIcon3 = ivUserLabelIcon3;
    this.tvContributeCoinNumber = tvContributeCoinNumber;
    this.tvContributionName = tvContributionName;
    this.tvContributionRank = tvContributionRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkContributionNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkContributionNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own LinearLayout, which bind casts.
    View root = inflater.inflate(R.layout.layout_pk_contribution_normal_item, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkContributionNormalItemBinding bind(@NonNull View rootView) {
    // Tracks the current id across all seven lookups so the message after the block reflects the
    // one that failed.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // Each lookup's target type comes from the local variable; a view of another type under this
      // id fails with ClassCastException.
      id = R.id.iv_user_label_icon1;
      ImageView ivUserLabelIcon1 = rootView.findViewById(id);
      if (ivUserLabelIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_user_label_icon2;
      ImageView ivUserLabelIcon2 = rootView.findViewById(id);
      if (ivUserLabelIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_user_label_icon3;
      ImageView ivUserLabelIcon3 = rootView.findViewById(id);
      if (ivUserLabelIcon3 == null) {
        break missingId;
      }

      id = R.id.tv_contribute_coin_number;
      TextView tvContributeCoinNumber = rootView.findViewById(id);
      if (tvContributeCoinNumber == null) {
        break missingId;
      }

      id = R.id.tv_contribution_name;
      TextView tvContributionName = rootView.findViewById(id);
      if (tvContributionName == null) {
        break missingId;
      }

      id = R.id.tv_contribution_rank;
      TextView tvContributionRank = rootView.findViewById(id);
      if (tvContributionRank == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires a LinearLayout root.
      return new LayoutPkContributionNormalItemBinding((LinearLayout) rootView, ivHead, ivUserLabelIcon1, ivUserLabelIcon2, ivUserLabelIcon3, tvContributeCoinNumber, tvContributionName, tvContributionRank);
    }
    // For example, a layout lacking only tv_contribution_rank passes six lookups and yields a
    // message ending in ":id/tv_contribution_rank".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
