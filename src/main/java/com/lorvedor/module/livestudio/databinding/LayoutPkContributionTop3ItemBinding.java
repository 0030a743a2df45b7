/*
 * Wraps one contribution row. The row has a ConstraintLayout root, five ImageViews, one
 * LinearLayout container and three TextViews. inflate builds the row from
 * layout_pk_contribution_top3_item and passes it to bind. bind also works on a view that is
 * already in a hierarchy, which is how LayoutPkContributionTop3Binding gets one instance for each
 * of its three item views. All nine lookups must succeed before the private constructor is
 * reached, so every field of a finished instance refers to a found view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of layout_pk_contribution_top3_item that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class LayoutPkContributionTop3ItemBinding implements ViewBinding {
  /**
   * bind casts to ConstraintLayout only after all nine lookups pass, so a root of another type
   * fails with ClassCastException and not with the missing-id message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContributionRankNumHint;

  @NonNull
  public final ImageView ivHeadImage;

  @NonNull
  public final ImageView ivUserRoleIcon1;

  @NonNull
  public final ImageView ivUserRoleIcon2;

  @NonNull
  public final ImageView ivUserRoleIcon3;

  @NonNull
  public final LinearLayout layoutUserContributionContainer;

  @NonNull
  public final TextView tvContributeCoinNumber;

  @NonNull
  public final TextView tvContributionName;

  @NonNull
  public final TextView tvEmptyContributorHint;

  private LayoutPkContributionTop3ItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivContributionRankNumHint, @NonNull ImageView ivHeadImage, @NonNull ImageView ivUserRoleIcon1, @NonNull ImageView ivUserRoleIcon2, @NonNull ImageView ivUserRoleIcon3, @NonNull LinearLayout layoutUserContributionContainer, @NonNull TextView tvContributeCoinNumber, @NonNull TextView tvContributionName, @NonNull TextView tvEmptyContributorHint) {
    this.rootView = rootView;
    this.ivContributionRankNumHint = ivContributionRankNumHint;
    this.ivHeadImage = ivHeadImage;
    this.ivUserRoleIcon1 = ivUserRoleIcon1;
    this.ivUserRoleIcon2 = ivUserRoleIcon2;
    this.ivUserRoleIcon3 = ivUserRoleIcon3;
    this.layoutUserContributionContainer = layoutUserContributionContainer;
    this.tvContributeCoinNumber = tvContributeCoinNumber;
    this.tvContributionName = tvContributionName;
    this.tvEmptyContributorHint = tvEmptyContributorHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkContributionTop3ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout attributes get no LayoutParams from a container. Use
    // the three-argument form when the row goes into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkContributionTop3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for LayoutParams here, because attachToRoot is false. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_pk_contribution_top3_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkContributionTop3ItemBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and its descendants, so these ids only need to be unique
    // within this row. On the first null result, the break leaves id at that lookup's value and
    // skips the lookups after it.
    missingId: {
      id = R.id.iv_contribution_rank_num_hint;
      // The local variable's type drives findViewById's generic return. A view found under this id
      // but of another class throws ClassCastException here instead of taking the missing-id path.
      ImageView ivContributionRankNumHint = rootView.findViewById(id);
      if (ivContributionRankNumHint == null) {
        break missingId;
      }

      id = R.id.iv_head_image;
      ImageView ivHeadImage = rootView.findViewById(id);
      if (ivHeadImage == null) {
        break missingId;
      }

      id = R.id.iv_user_role_icon1;
      ImageView ivUserRoleIcon1 = rootView.findViewById(id);
      if (ivUserRoleIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_user_role_icon2;
      ImageView ivUserRoleIcon2 = rootView.findViewById(id);
      if (ivUserRoleIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_user_role_icon3;
      ImageView ivUserRoleIcon3 = rootView.findViewById(id);
      if (ivUserRoleIcon3 == null) {
        break missingId;
      }

      id = R.id.layout_user_contribution_container;
      LinearLayout layoutUserContributionContainer = rootView.findViewById(id);
      if (layoutUserContributionContainer == null) {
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

      id = R.id.tv_empty_contributor_hint;
      TextView tvEmptyContributorHint = rootView.findViewById(id);
      if (tvEmptyContributorHint == null) {
        break missingId;
      }

      return new LayoutPkContributionTop3ItemBinding((ConstraintLayout) rootView, ivContributionRankNumHint, ivHeadImage, ivUserRoleIcon1, ivUserRoleIcon2, ivUserRoleIcon3, layoutUserContributionContainer, tvContributeCoinNumber, tvContributionName, tvEmptyContributorHint);
    }
    // Reached only through a break, so id holds a failed lookup. getResourceName turns the int id
    // into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
